/*
 * Runs one second after AdManager.startActivityWithAd shows its progress dialog: it starts the
 * target activity, shows an interstitial, then closes the dialog. progressDialog must have been
 * set before this runs.
 */
package app.ads;

import android.content.Intent;

public final class DelayedLaunchTask implements Runnable {
    public final AdManager adManager;

    public final Intent intent;

    @Override
    public final void run() {
        adManager.activity.startActivity(this.intent);
        adManager.showInterstitial();
        if (adManager.progressDialog.isShowing()) {
            adManager.progressDialog.dismiss();
        }
    }

    public DelayedLaunchTask(AdManager adManager, Intent intent) {
        this.adManager = adManager;
        this.intent = intent;
    }
}
