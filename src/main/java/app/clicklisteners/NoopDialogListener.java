package app.clicklisteners;

import android.content.DialogInterface;

/**
 * Cancel action for dialogs that need a listener object but should do nothing.
 */
public final class NoopDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Nothing to do; the dialog dismisses itself.
    }
}
