/*
 * Shows the app's settings with a white status bar and dark icons, a native ad loaded through
 * AdManager, and a back button. SettingsFragment is placed into the frm container as the screen's
 * content.
 */
package com.app.maker.easy.voice_call_dialer.AutoCall.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.app.maker.easy.voice_call_dialer.R;

import app.ads.AdManager;
import app.ads.PrefsUtils;
import app.contacts.SettingsFragment;
import listener.BackClickListener;

import base.BaseActivity2;

public class SettingsActivity extends BaseActivity2 {

	public static final int defaultFlag = 0;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_settings_dialer);

		Window win = getWindow();
		// Clearing translucency and drawing system bar backgrounds are needed for
		// setStatusBarColor below to take effect; the light-status-bar flag then makes the icons
		// dark on white.
		win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		win.setStatusBarColor(ContextCompat.getColor(this, R.color.white));
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

		AdManager adManager = new AdManager(this);
		adManager.loadNative(PrefsUtils.getAdId(this, "fb_native1"), PrefsUtils.getAdId(this, "second_a_native"), PrefsUtils.getAdId(this, "second_native"), findViewById(R.id.native_ad_container), findViewById(R.id.google_native_lay1), findViewById(R.id.shimmer));


        findViewById(R.id.imgBack).setOnClickListener(new BackClickListener(this));

		// Display the fragment as the main content.
		getFragmentManager().beginTransaction().replace(R.id.frm, new SettingsFragment()).commit();

	}

	@Override
	public final void onBackPressed() {
		// Back simply finishes, returning to whichever screen opened settings.
		finish();
	}

}
