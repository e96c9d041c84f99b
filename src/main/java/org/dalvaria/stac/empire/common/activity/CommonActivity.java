/*
 * A base for the channel's game activity. After IF's setup it builds a green FrameLayout as the
 * game view, shows it unless waitingFlashScreen is set, and stores the subclass's publisher in
 * GameContext for the rest of the app.
 */
package org.dalvaria.stac.empire.common.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import org.dalvaria.IF.IF;
import org.dalvaria.stac.empire.publish.IPublishChannel;
import org.dalvaria.util.GameContext;

/**
 * Base of a channel's game activity: makes the game view and hands the channel's publisher on.
 */
public abstract class CommonActivity extends IF {

	/**
	 * A subclass that sets this to true before onCreate still gets mFrameLayout built, but the
	 * view is not set as the content.
	 */
	protected boolean waitingFlashScreen = false;
	protected boolean googleplayEnabled = true;
	protected boolean facebookEnabled = true;
	// the game view; the renderer is not rebuilt, so a plain view in the game's place
	public FrameLayout mFrameLayout = null;

	public abstract IPublishChannel getPublishImpl();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mFrameLayout = new FrameLayout(this);
		mFrameLayout.setBackgroundColor(0xff1b5e20);
		if (!waitingFlashScreen) {
			setContentView(mFrameLayout);
		}
		// This runs on every onCreate, so a recreated activity replaces the stored publisher with
		// its own.
		GameContext.setGamePublisher(getPublishImpl());
	}
}
