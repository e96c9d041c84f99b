/*
 * Turns Android activity lifecycle events into app foreground and background events for the game
 * publisher from GameContext, but only for activities of type IF. A resume of IF triggers the
 * foreground event and a pause of IF triggers the background event. The other callbacks only log
 * and run the IF check.
 */
package org.dalvaria.IF;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import org.dalvaria.util.GameContext;

/**
 * ActivityLifecycleCallbacks requires API level 14, so lint's new-API warning is suppressed for
 * the class.
 */
@SuppressLint("NewApi")
public final class FHZZLifecycleCallbacks implements
		android.app.Application.ActivityLifecycleCallbacks {

	private static final String TAG = "FHZZLifecycleCallbacks";

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		Log.d(TAG, "onActivityCreated");
		if (!isMainActivity(activity))
			return;
	}

	@Override
	public void onActivityStarted(Activity activity) {
		Log.d(TAG, "onActivityStarted");
		if (!isMainActivity(activity))
			return;
	}

	@Override
	public void onActivityResumed(Activity activity) {
		Log.d(TAG, "onActivityResumed");
		// Each resume of IF fires the event again, including a return to IF from another activity
		// of the app.
		if (isMainActivity(activity)) {
			GameContext.getGamePublisher().triggerEventAppForground();
		}
	}

	@Override
	public void onActivityPaused(Activity activity) {
		Log.d(TAG, "onActivityPaused");

		// Pause, not stop, marks background, so it fires as soon as another activity covers IF,
		// even partly.
		if (isMainActivity(activity)) {
			GameContext.getGamePublisher().triggerEventAppBackground();
		}
	}

	@Override
	public void onActivityStopped(Activity activity) {
		Log.d(TAG, "onActivityStopped");
		if (!isMainActivity(activity))
			return;
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		Log.d(TAG, "onActivitySaveInstanceState");
		if (!isMainActivity(activity))
			return;
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		Log.d(TAG, "onActivityDestroyed");
		if (!isMainActivity(activity))
			return;
	}

	private void initProfileTracker(Activity activity) {
	}

	private void initCallbackManager(Activity activity) {
	}

	private void initAppEventsLogger(Activity activity) {
	}

	/**
	 * Only instances of org.dalvaria.IF.IF count; any other activity is logged and skipped.
	 */
	private boolean isMainActivity(Activity activity) {
		// Subclasses of IF also pass, and a null activity fails.
		if (!(activity instanceof IF)) {
			Log.d(TAG, "notMainActivity");
			return false;
		} else {
			return true;
		}
	}
}
