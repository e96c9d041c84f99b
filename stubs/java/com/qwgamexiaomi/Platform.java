/* Stand-in for the channel SDK, which can't be had. */
package com.qwgamexiaomi;

import android.util.Log;

import com.qwgamexiaomi.notifier.ExitNotifier;
import com.qwgamexiaomi.notifier.InitNotifier;
import com.qwgamexiaomi.notifier.LoginNotifier;
import com.qwgamexiaomi.notifier.LogoutNotifier;
import com.qwgamexiaomi.notifier.PayNotifier;
import com.qwgamexiaomi.notifier.SwitchAccountNotifier;

/** Keeps the game's notifiers; the channel's own screens fire logout, switch account and exit. */
public class Platform {

    private static final Platform INSTANCE = new Platform();

    private InitNotifier initNotifier;
    private LoginNotifier loginNotifier;
    private LogoutNotifier logoutNotifier;
    private SwitchAccountNotifier switchAccountNotifier;
    private PayNotifier payNotifier;
    private ExitNotifier exitNotifier;

    public static Platform getInstance() {
        return INSTANCE;
    }

    public void setIsLandScape(boolean landScape) {
        Log.d("Platform", "setIsLandScape " + landScape);
    }

    public Platform setInitNotifier(InitNotifier n) { initNotifier = n; return this; }
    public Platform setLoginNotifier(LoginNotifier n) { loginNotifier = n; return this; }
    public Platform setLogoutNotifier(LogoutNotifier n) { logoutNotifier = n; return this; }
    public Platform setSwitchAccountNotifier(SwitchAccountNotifier n) { switchAccountNotifier = n; return this; }
    public Platform setPayNotifier(PayNotifier n) { payNotifier = n; return this; }
    public Platform setExitNotifier(ExitNotifier n) { exitNotifier = n; return this; }

    public InitNotifier getInitNotifier() { return initNotifier; }
    public LoginNotifier getLoginNotifier() { return loginNotifier; }
    public LogoutNotifier getLogoutNotifier() { return logoutNotifier; }
    public SwitchAccountNotifier getSwitchAccountNotifier() { return switchAccountNotifier; }
    public PayNotifier getPayNotifier() { return payNotifier; }
    public ExitNotifier getExitNotifier() { return exitNotifier; }
}
