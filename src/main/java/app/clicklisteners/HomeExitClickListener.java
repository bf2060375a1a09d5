/*
 * Closes the app from the home screen: finishAffinity finishes this activity together with the
 * activities below it in the task that share its affinity, and then the dialog is dismissed.
 */
package app.clicklisteners;

import android.app.Dialog;
import android.view.View;

import com.app.maker.easy.voice_call_dialer.Activity.Activity_Home;

/**
 * Finishes the task of Activity_Home and dismisses the given Dialog on click.
 */
public final class HomeExitClickListener implements View.OnClickListener {

    public final Activity_Home home;
    public final Dialog dialog;

    public HomeExitClickListener(Activity_Home home, Dialog dialog) {
        this.home = home;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Activity_Home a = home;
        Dialog d = dialog;
        a.finishAffinity();
        d.dismiss();
    }
}
