/*
 * Runs the app's start-up and one session end to end under Robolectric, with logs streamed to
 * standard output. It launches the manifest's launcher activity and lets the splash hand over.
 * Permissions are granted before FHZZ starts from the splash's intent, and the example prints
 * which screen shows before and after the switch. It then signs in, reports a role and buys
 * through FHZZTest's helpers. The account, role and purchase come from the system properties
 * account, role and pay, with defaults.
 */
package com.soldemex.fhzz.god;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** Starts the app as Android would and plays the native game's part; see the README. */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    private static void printShown(FHZZ fhzz) {
        // With no content set, getChildAt returns null, which doesn't equal mFrameLayout, so this
        // still prints the login screen.
        View shown = ((ViewGroup) fhzz.findViewById(android.R.id.content)).getChildAt(0);
        System.out.println("shown: " + (shown == fhzz.mFrameLayout ? "game view" : "login screen R.layout.game_login"));
    }

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        // Three seconds covers the splash's delay, so the activity it starts is already queued
        // when it is read below.
        ShadowLooper.idleMainLooper(3, SECONDS);
        // Granting before FHZZ is built sends it down the granted path instead of a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Building from the splash's own started intent keeps whatever the splash put in it.
        FHZZ fhzz = Robolectric.buildActivity(FHZZ.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        printShown(fhzz);
        // After 1500 ms the game view should have replaced the login screen, and the example idles
        // once more before signing in.
        ShadowLooper.idleMainLooper(1500, MILLISECONDS);
        printShown(fhzz);
        ShadowLooper.idleMainLooper(1500, MILLISECONDS);

        // Unlike FHZZTest, this doesn't start the login server, so for the sign-in to be accepted
        // one must already listen on the port FHZZTest takes from fhzz.gameUrl.
        FHZZTest.signIn(System.getProperty("account", "alice"));
        FHZZ.setUserInfo(System.getProperty("role", "FHZZ|qw|S1|alice|Alice|5|Lions|0|0"));
        // pay holds six comma-separated values passed to sendQuickPay in order. A value can't
        // contain a comma, and fewer than six values throw ArrayIndexOutOfBoundsException.
        String[] pay = System.getProperty("pay", "g1,Gems,o1,2,6.0,S1").split(",");
        FHZZ.sendQuickPay(pay[0], pay[1], pay[2], pay[3], pay[4], pay[5]);
        // Presses Pay, and because the stub Payment leaves paid false, the order is reported as
        // failed.
        FHZZTest.click(AlertDialog.BUTTON_POSITIVE);
    }
}
