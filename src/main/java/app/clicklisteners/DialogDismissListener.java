/*
 * Keeps the dialog passed at construction and dismisses that same dialog on every click of the
 * view it is attached to.
 */
package app.clicklisteners;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses the given Dialog on click.
 */
public final class DialogDismissListener implements View.OnClickListener {

    public final Dialog dialog;

    public DialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Dialog d = dialog;
        d.dismiss();
    }
}
