/*
 * Relaunches the splash screen by finishing it and starting its own launch intent again, so a new
 * instance starts from scratch. The progress bar is made visible afterwards on the finishing
 * instance, once the restart has already been requested.
 */
package app.clicklisteners;

import android.content.Intent;
import android.view.View;

import com.app.maker.easy.voice_call_dialer.Activity.Activity_Splash;

/**
 * Retry button of Activity_Splash: restarts the activity and shows the
 * progress bar.
 */
public final class SplashRetryClickListener implements View.OnClickListener {

    public final Activity_Splash splash;

    public SplashRetryClickListener(Activity_Splash splash) {
        this.splash = splash;
    }

    @Override
    public final void onClick(View v) {
        Activity_Splash activity = splash;
        Intent intent = activity.getIntent();
        activity.finish();
        activity.startActivity(intent);
        activity.progressBar.setVisibility(View.VISIBLE);
    }
}
