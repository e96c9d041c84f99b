/*
 * A base activity that loads the native library "game" once, when the class initialises. Every
 * onCreate records the newest instance for getInstance, and FHZZLifecycleCallbacks is registered
 * once for each Application object. Subclasses call super.onCreate first, so instance is set
 * before their own setup runs.
 */
package org.dalvaria.IF;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * The game's main activity: it loads the native game and reports the app's foreground and
 * background to the game publisher through FHZZLifecycleCallbacks.
 */
public class IF extends Activity {

	private static IF instance = null;
	/**
	 * Remembers which Application already holds the callbacks. Without it, a recreate or a second
	 * activity would register them again, and each lifecycle event would be reported twice.
	 */
	private static Application callbacksApplication = null;

	static {
		System.loadLibrary("game");
	}

	public static IF getInstance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		if (callbacksApplication != getApplication()) {
			callbacksApplication = getApplication();
			callbacksApplication.registerActivityLifecycleCallbacks(new FHZZLifecycleCallbacks());
		}
	}

	public void resetGameForChangeAccount(String account) {
		// recreate runs onCreate on a new instance, which replaces instance. The Application is
		// the same, so the callbacks are not added again.
		recreate();
	}
}
