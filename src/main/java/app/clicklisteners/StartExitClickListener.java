/*
 * Follows the same exit path as the home screen: finishAffinity ends the start screen and the
 * activities beneath it in the task that share its affinity, and then the dialog is dismissed.
 */
package app.clicklisteners;

import android.app.Dialog;
import android.view.View;

import com.app.maker.easy.voice_call_dialer.Activity.Activity_Start;

/**
 * Finishes the task of Activity_Start and dismisses the given Dialog on click.
 */
public final class StartExitClickListener implements View.OnClickListener {

    public final Activity_Start start;
    public final Dialog dialog;

    public StartExitClickListener(Activity_Start start, Dialog dialog) {
        this.start = start;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Activity_Start a = start;
        Dialog d = dialog;
        a.finishAffinity();
        d.dismiss();
    }
}
