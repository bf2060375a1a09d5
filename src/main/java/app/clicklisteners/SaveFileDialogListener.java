/*
 * Runs when the save dialog's button is pressed. It rejects a blank name and refuses to overwrite
 * an existing file; otherwise it creates the directory if needed and writes the current
 * dictationText into "<name>.txt". Success and failure are both reported by toast, and lastText
 * holds the saved path only long enough to build the success message.
 */
package app.clicklisteners;

import android.content.DialogInterface;
import android.os.Environment;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import com.app.maker.easy.voice_call_dialer.Activity.Activity_S_T_T;
import com.app.maker.easy.voice_call_dialer.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

/**
 * OnClickListener for the "Save File" dialog's positive button. Writes the
 * dictation text to a .txt file under "Text Speech/Files/" in external storage.
 */
public final class SaveFileDialogListener implements DialogInterface.OnClickListener {

    public final Activity_S_T_T activity;
    public final EditText nameInput;

    public SaveFileDialogListener(Activity_S_T_T activity, EditText nameInput) {
        this.activity = activity;
        this.nameInput = nameInput;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Activity_S_T_T a = activity;
        EditText nameInput = this.nameInput;

        // The untrimmed text becomes the file name, so surrounding spaces stay in it; only the
        // check below uses the trimmed value, which rejects a name made only of whitespace.
        String fileName = nameInput.getText().toString();
        if (nameInput.getText().toString().trim().matches("")) {
            Toast.makeText(a, a.getString(R.string.invalid_filename), Toast.LENGTH_SHORT).show();
        } else {

            try {
                // The name is joined unchanged, so "notes" becomes "Text Speech/Files/notes.txt",
                // and a name that already ends in ".txt" gets a second extension.
                File advFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Text Speech/Files/", fileName + ".txt");

                Log.v("savefile-", "" + advFile);
                if (advFile.exists()) {
                    Toast.makeText(a, a.getString(R.string.file_exits), Toast.LENGTH_SHORT).show();
                } else {

                    // The result of mkdirs is ignored; if the directory cannot be made, the
                    // FileOutputStream below throws and the failure toast is shown.
                    advFile.getParentFile().mkdirs();

                    // try-with-resources closes and flushes the writer even when write throws; the
                    // writer uses the platform default charset.
                    try (OutputStreamWriter advFileWriter =
                            new OutputStreamWriter(new FileOutputStream(advFile, false))) {
                        advFileWriter.write(a.dictationText.getText().toString());
                    }

                    a.lastText = advFile.getPath();
                    Toast.makeText(a,
                            a.getString(R.string.file_success) + a.lastText,
                            Toast.LENGTH_SHORT).show();

                    // Cleared right after the toast, so after a save FileItemClickListener no
                    // longer treats any file as the one already open.
                    a.lastText = null;
                }
            } catch (IOException exc) {
                // Any IOException comes before lastText is assigned, so the message appends
                // whatever value lastText had before this save.
                Toast.makeText(a, a.getString(R.string.file_fail) + a.lastText, Toast.LENGTH_SHORT).show();
                exc.printStackTrace();
            }

        }
    }
}
