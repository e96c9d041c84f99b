/* Stand-in for the channel SDK, which can't be had. */
package com.qwgamexiaomi;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

/** The splash: a view in the game's colour, then onSplashStop() after a short delay. */
public abstract class GameSplashActivity extends Activity {

    private static final long SPLASH_MILLIS = 2000;

    public abstract int getBackgroundColor();

    public abstract void onSplashStop();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = new View(this);
        view.setBackgroundColor(getBackgroundColor());
        setContentView(view);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            Log.d("GameSplashActivity", "splash stops");
            onSplashStop();
        }, SPLASH_MILLIS);
    }
}
