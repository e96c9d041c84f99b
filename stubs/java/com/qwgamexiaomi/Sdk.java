/* Stand-in for the channel SDK, which can't be had. */
package com.qwgamexiaomi;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.qwgamexiaomi.notifier.InitNotifier;

public class Sdk {

    private static final Sdk INSTANCE = new Sdk();

    public static Sdk getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, String productCode, String productKey) {
        InitNotifier notifier = Platform.getInstance().getInitNotifier();
        if (productCode == null || productCode.isEmpty() || productKey == null || productKey.isEmpty()) {
            notifier.onFailed("product code and key are needed", "");
            return;
        }
        Log.d("Sdk", "init " + productCode);
        notifier.onSuccess();
    }

    public void onCreate(Activity activity) {}
    public void onStart(Activity activity) {}
    public void onRestart(Activity activity) {}
    public void onStop(Activity activity) {}
    public void onPause(Activity activity) {}
    public void onResume(Activity activity) {}
    public void onDestroy(Activity activity) {}
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {}
    public void onNewIntent(Intent intent) {}
}
