/*
 * Handles a tap in the saved-dictations list. The dialog is closed first, then the file at the
 * tapped position is read whole into dictationText and its canonical path is recorded in lastText.
 * Tapping the file already recorded only shows a "file open" toast. Any IOException, whether from
 * resolving the path or from reading, ends in a toast that includes the exception text.
 */
package app.clicklisteners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.app.maker.easy.voice_call_dialer.Activity.Activity_S_T_T;
import com.app.maker.easy.voice_call_dialer.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * OnItemClickListener for the saved-dictations list dialog. Reads the
 * selected file back into dictationText unless it is the one already open.
 */
public final class FileItemClickListener implements AdapterView.OnItemClickListener {

    public final Activity_S_T_T activity;
    public final AlertDialog dialog;
    /**
     * The same array the list rows were built from, so position indexes it directly.
     */
    public final File[] files;

    public FileItemClickListener(Activity_S_T_T activity, AlertDialog dialog, File[] files) {
        this.activity = activity;
        this.dialog = dialog;
        this.files = files;
    }

    @Override
    public final void onItemClick(AdapterView adpView, View view, int position, long id) {
        Activity_S_T_T a = activity;
        Dialog dialog = this.dialog;
        File[] files = this.files;

        // Dismissed before any I/O, so the dialog closes even when reading fails.
        dialog.dismiss();

        try {
            // lastText holds the canonical path of the loaded file, compared as plain text.
            if (!(a.lastText == null) &&
                    files[position].getCanonicalPath().equals(a.lastText)) {
                Toast.makeText(a, a.getString(R.string.file_open), Toast.LENGTH_SHORT).show();
            } else {

                FileInputStream advFileInputStream = new FileInputStream(files[position]);

                // The buffer is sized from available() and filled with one read call. The bytes
                // are decoded with the platform default charset, which is UTF-8 on Android.
                byte[] buffer = new byte[advFileInputStream.available()];
                advFileInputStream.read(buffer);
                String text = new String(buffer);

                advFileInputStream.close();
                a.dictationText.setText("");
                a.dictationText.setText(text);

                // Recorded only after a successful read, so a failed load leaves the previous
                // path, and with it the repeat check, unchanged.
                a.lastText = files[position].getCanonicalPath();

            }
        } catch (IOException e) {
            Toast.makeText(a, a.getString(R.string.file_open_fail) + e.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
