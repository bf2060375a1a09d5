/*
 * Starts the stored intent, asks AdManager to show an interstitial, and then dismisses the
 * manager's progress dialog if it is still showing, which requires that dialog to exist.
 */
package app.ads;

import android.content.Intent;

public final class DialogLaunchTask implements Runnable {
    public final AdManager manager;
    public final Intent intent;

    @Override
    public final void run() {
        manager.activity.startActivity(intent);
        manager.showInterstitial();
        if (manager.progressDialog.isShowing()) {
            manager.progressDialog.dismiss();
        }
    }

    public DialogLaunchTask(AdManager adManager, Intent intent) {
        this.manager = adManager;
        this.intent = intent;
    }
}
