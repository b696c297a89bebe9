/*
 * Applies the saved theme mode and shows the splash layout. It then starts a background thread
 * that removes deleted documents and, after a 200 ms delay, opens LoginActivity and finishes
 * itself.
 */
package com.obtemex.indocs.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.obtemex.indocs.R;

import e.e_2;
import e.g_2;

import tasks.RemoveDeletedDocsRunnable;
import tasks.RemoveDeletedDocsTask;
import theme.ThemeManager;

public class SplashActivity extends e_2 {
@Override
public final void onCreate(Bundle savedInstanceState) {
	// Prepare dark mode
	Handler handler = new Handler();
	int mode;
	// ThemeManager.themeMode is shared static state in which 0 means not loaded yet, so the first
	// caller reads it from preferences (default 2) under the class lock and later calls reuse it.
	synchronized (ThemeManager.class) {
		if(ThemeManager.themeMode == 0) {
			SharedPreferences themePrefs = getSharedPreferences("APP_USE_LAST_THEME_CHOSE", Context.MODE_PRIVATE);
			ThemeManager.themeMode = themePrefs.getInt("APP_USE_LAST_THEME_CHOSE", 2);
		}
		mode = ThemeManager.themeMode;
	}
	g_2.w(mode);
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_splash);
	RemoveDeletedDocsTask task = new RemoveDeletedDocsTask(this);
	// The cleanup runs on its own thread and is not waited for, so the login screen can open
	// before it ends.
	new Thread(new RemoveDeletedDocsRunnable(task)).start();
	handler.postDelayed(new Runnable() {
		public void run() {
			Intent i = new Intent(SplashActivity.this, LoginActivity.class);
			startActivity(i);
			finish();
		}
	}, 200);
}
}
