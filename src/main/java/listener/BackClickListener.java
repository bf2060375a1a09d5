/*
 * Holds the activity it was made with and, on each click, runs that activity's back handling, so
 * the bar's back button acts like the system back.
 */
package listener;

import android.app.Activity;
import android.view.View;

/**
 * Back button of a screen's top bar; it delegates to the activity's onBackPressed.
 */
public final class BackClickListener implements View.OnClickListener {
    public final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
