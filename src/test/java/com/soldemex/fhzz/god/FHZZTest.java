/*
 * Robolectric tests that drive the FHZZ activity and the stub channel SDK the way a user would:
 * launching through the splash, granting or refusing permissions, signing in through a dialog,
 * reporting a role, buying, and firing the channel's notifiers. Each check reads something
 * observable: the view under android.R.id.content, dialog buttons, wake locks, or ShadowLog
 * messages under the tags the code writes. The helpers are shared, and StartExample reuses click
 * and signIn. After every dialog click the main looper is idled, so posted callbacks have run
 * before any assertion.
 */
package com.soldemex.fhzz.god;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static android.os.Looper.getMainLooper;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.stream.Collectors.toList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.qwgamexiaomi.Payment;
import com.qwgamexiaomi.Platform;
import com.qwgamexiaomi.entity.UserInfo;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.URL;
import java.security.Permission;
import java.util.List;

import loginserver.LoginServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class FHZZTest {

    /**
     * The refused-start test compares the requested array against this with assertArrayEquals, so
     * the order of the two permissions matters.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * When granted is true, both permissions are granted before the activity exists, so it takes
     * the granted path. setup() then runs the activity through create, start and resume.
     */
    private static ActivityController<FHZZ> start(boolean granted) {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        }
        return Robolectric.buildActivity(FHZZ.class).setup();
    }

    /**
     * Returns the view set with setContentView, or null while no content has been set.
     */
    private static View shown(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content.getChildCount() == 0 ? null : content.getChildAt(0);
    }

    /**
     * Returns only the messages, in the order they were logged. Logs pile up within a test until
     * ShadowLog.clear(), so tests clear before a phase they check.
     */
    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(toList());
    }

    static void click(int button) {
        // The click handler runs at once, and idling afterwards lets anything it posted run before
        // the caller checks.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    static void signIn(String account) {
        FHZZ.doLogin();
        // Idling lets a sign-in dialog posted to the main thread appear before
        // getLatestAlertDialog reads it.
        shadowOf(getMainLooper()).idle();
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText(account);
        click(BUTTON_POSITIVE);
    }

    @Test
    public void launcherSplashStartsFHZZAndFinishes() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // The stub splash waits 2000 ms, so idling exactly that long fires onSplashStop, while the
        // assertion above proves nothing started earlier.
        ShadowLooper.idleMainLooper(2000, MILLISECONDS);
        assertEquals(FHZZ.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void grantedStartInitsSdkShowsLoginScreenThenGameView() {
        FHZZ fhzz = start(true).get();
        // Right after start a view other than the game view is shown, and within 1500 ms of looper
        // time the game view must replace it.
        assertNotNull(shown(fhzz));
        assertNotSame(fhzz.mFrameLayout, shown(fhzz));
        ShadowLooper.idleMainLooper(1500, MILLISECONDS);
        assertSame(fhzz.mFrameLayout, shown(fhzz));
    }

    @Test
    public void refusedStartAsksForBothPermissionsExitsUnlessBothAreGrantedAndInitsSdkWhenGranted() {
        FHZZ fhzz = start(false).get();
        assertArrayEquals(PERMISSIONS, shadowOf(fhzz).getLastRequestedPermission().requestedPermissions);
        // A security manager turns System.exit into a SecurityException that assertThrows can
        // catch, so the exit doesn't end the test JVM. Overriding checkPermission allows
        // everything else, including setting the manager back to null below.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit");
            }

            @Override
            public void checkPermission(Permission permission) {
            }
        });
        try {
            // Two refusals that must each exit: an empty result array, as Android gives when the
            // request is cancelled, and one grant with one denial.
            for (int[] results : new int[][] {{}, {PERMISSION_GRANTED, PERMISSION_DENIED}}) {
                assertThrows(SecurityException.class, () -> fhzz.onRequestPermissionsResult(1, PERMISSIONS, results));
            }
        } finally {
            // The manager is always removed, so later tests in the same JVM can still exit.
            System.setSecurityManager(null);
        }
        // Failed requests set no content; granting both permissions afterwards shows the first
        // screen.
        assertNull(shown(fhzz));
        fhzz.onRequestPermissionsResult(1, PERMISSIONS, new int[] {PERMISSION_GRANTED, PERMISSION_GRANTED});
        assertNotNull(shown(fhzz));
    }

    @Test
    public void screenWakeLockIsHeldOnlyWhileResumed() {
        ActivityController<FHZZ> controller = start(true);
        // getLatestWakeLock returns the last lock created, so after resume it is fetched again in
        // case a new one was made.
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        controller.pause();
        assertFalse(lock.isHeld());
        controller.resume();
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void onlyTheGameActivityReachesThePublisher() {
        start(true).pause();
        // A single start and pause of the game activity gives exactly one foreground and one
        // background event, in that order.
        assertEquals(List.of("triggerEventAppForground", "triggerEventAppBackground"), logs("PublishImpl"));
        ShadowLog.clear();
        // Callbacks registered on the Application see every activity, yet the splash's lifecycle
        // must add no publisher events.
        Robolectric.buildActivity(SplashActivity.class).setup().pause();
        assertEquals(List.of(), logs("PublishImpl"));
    }

    @Test
    public void loginAcceptedByServerReachesNativeGameAndRefusedDoesNot() throws Exception {
        start(true);
        // Runs the stub login server on the port taken from the fhzz.gameUrl system property, so
        // that property must be set. A URL with no port gives -1, and start then throws.
        HttpServer server = LoginServer.start(new URL(System.getProperty("fhzz.gameUrl")).getPort());
        try {
            signIn("alice");
            assertEquals(1, logs("NativeGame").size());
            // The native login line carries the account twice, as uid and name, followed by the
            // 36-character UUID token made by the stub User.
            assertTrue(logs("NativeGame").get(0).matches("nativeCallLogin alice alice [-0-9a-f]{36}"));
            ShadowLog.clear();
            // An empty account gives an empty uid, which the server answers with 0. No native
            // login follows, and Error is logged under the callBack.equals tag.
            signIn("");
            assertEquals(List.of("Error"), logs("callBack.equals"));
            assertEquals(List.of(), logs("NativeGame"));
        } finally {
            // stop(0) releases the port at once, so a later test can bind it again.
            server.stop(0);
        }
    }

    @Test
    public void roleReportHandsTheSdkTheGamesFields() {
        start(true);
        // Splitting on pipes gives fields 2, 4, 5 and 6 (S1, Alice, 5, Lions), and the test
        // expects them as server name, role name, level and party name.
        FHZZ.setUserInfo("FHZZ|qw|S1|alice|Alice|5|Lions|0|0");
        // The stub User logs GameRoleInfo.toString, a map print such as {serverName=S1, ...}, so
        // each field appears as name=value.
        String role = logs("User").get(0);
        for (String field : new String[] {"serverName=S1", "gameRoleName=Alice", "gameUserLevel=5", "partyName=Lions"}) {
            // Passing the whole role as the message shows it if a field is missing.
            assertTrue(role, role.contains(field));
        }
    }

    @Test
    public void purchaseResultReachesNativeGame() throws Exception {
        start(true);
        FHZZ.sendQuickPay("g1", "Gems", "o1", "2", "6.0", "S1");
        click(BUTTON_POSITIVE);
        FHZZ.sendQuickPay("g1", "Gems", "o2", "2", "6.0", "S1");
        click(BUTTON_NEGATIVE);
        // paid is private and static in the stub Payment. Reflection sets it for the third order
        // only, and the finally resets it so other tests see unpaid.
        Field paid = Payment.class.getDeclaredField("paid");
        paid.setAccessible(true);
        paid.set(null, true);
        try {
            FHZZ.sendQuickPay("g1", "Gems", "o3", "2", "6.0", "S1");
            click(BUTTON_POSITIVE);
        } finally {
            paid.set(null, false);
        }
        // Each line gives a status and then the order ID: 0 for o1, which failed while unpaid, 2
        // for the cancelled o2, and 1 for the paid o3.
        assertEquals(List.of("nativeCallOrder 0 o1", "nativeCallOrder 2 o2", "nativeCallOrder 1 o3"), logs("NativeGame"));
    }

    @Test
    public void channelLogoutAndSwitchAreLoggedAndExitFinishes() {
        FHZZ fhzz = start(true).get();
        ShadowLog.clear();
        // Calls the notifiers FHZZ registered on Platform directly, as the channel's own screens
        // would.
        Platform.getInstance().getLogoutNotifier().onSuccess();
        Platform.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo("bob", "Bob", "t"));
        assertEquals(List.of("注销成功"), logs("onSuccess"));
        assertEquals(List.of("bob"), logs("设置切换账号通知＋UserID"));
        // Logout and switch leave the activity running; only the exit notifier finishes it.
        assertFalse(fhzz.isFinishing());
        Platform.getInstance().getExitNotifier().onSuccess();
        assertTrue(fhzz.isFinishing());
    }
}
