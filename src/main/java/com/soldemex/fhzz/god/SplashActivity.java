package com.soldemex.fhzz.god;

import android.content.Intent;

import com.qwgamexiaomi.GameSplashActivity;

/**
 * 此Activity为简单弹出Splash版，直接继承GameSplashActivity即可
 */
public class SplashActivity extends GameSplashActivity
{

	@Override
	public int getBackgroundColor()
	{
		return 0xffffffff;
	}

	@Override
	public void onSplashStop()
	{
		Intent intent = new Intent(this, FHZZ.class);
		startActivity(intent);
		finish();
	}
}
