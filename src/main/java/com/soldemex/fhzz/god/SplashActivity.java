/*
 * Shows a white-background splash through GameSplashActivity; when it stops, this starts FHZZ and
 * finishes itself, removing the splash.
 */
package com.soldemex.fhzz.god;

import android.content.Intent;
import android.graphics.Color;

import com.qwgamexiaomi.GameSplashActivity;

/**
 * 此Activity为简单弹出Splash版，直接继承GameSplashActivity即可
 */
public class SplashActivity extends GameSplashActivity
{

	@Override
	public int getBackgroundColor()
	{
		return Color.WHITE;
	}

	@Override
	public void onSplashStop()
	{
		Intent intent = new Intent(this, FHZZ.class);
		startActivity(intent);
		finish();
	}
}
