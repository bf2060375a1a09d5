/*
 * Handles the save button of the speech screen and the clear button of a search field. For saving,
 * empty text or unavailable external storage stops early with an error. With no lastText it opens
 * a dialog prefilled with a timestamp filename and leaves the writing to SaveFileDialogListener.
 * Otherwise it overwrites the file at lastText with the current text. For a search field it
 * empties the input and then calls the owner's onCleared.
 */
package app.clicklisteners;

import android.app.AlertDialog;
import android.os.Environment;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.app.maker.easy.voice_call_dialer.Activity.Activity_S_T_T;
import com.app.maker.easy.voice_call_dialer.R;

import components.SearchInput;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Click listener shared by two screens; {@code kind} picks the action.
 * kind 0 = Activity_S_T_T: save the dictated text to a file
 * any other kind = SearchInput: clear the input
 */
public final class SaveClickListener implements View.OnClickListener {

    public final int kind;
    /**
     * Cast on every click according to kind; a mismatch throws ClassCastException.
     */
    public final Object owner;

    public SaveClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                Activity_S_T_T sttActivity = (Activity_S_T_T) owner;
                if (sttActivity.dictationText.getText().toString().length() == 0) {
                    sttActivity.dictationText.setError("Empty!");
                    return;
                } else if (!"mounted".equals(Environment.getExternalStorageState())) {
                    Toast.makeText(sttActivity, sttActivity.getString(R.string.storage_fail), Toast.LENGTH_SHORT).show();
                    return;
                } else if (sttActivity.lastText == null) {
                    final EditText input = new EditText(sttActivity);
                    // Position 0 falls back to format 1; any other position uses its own, for
                    // example 2 uses timeDateFormats[2].
                    if (sttActivity.timeDatePosition == 0) {
                        sttActivity.dateFormat = new SimpleDateFormat(sttActivity.timeDateFormats[1]);
                        input.setText(sttActivity.dateFormat.format(new Date()));
                    } else {
                        sttActivity.dateFormat = new SimpleDateFormat(sttActivity.timeDateFormats[sttActivity.timeDatePosition]);
                        input.setText(sttActivity.dateFormat.format(new Date()));
                    }
                    // Selecting the suggested name means the user's first keystroke replaces it
                    // entirely.
                    input.selectAll();
                    new AlertDialog.Builder(sttActivity).setTitle(sttActivity.getString(R.string.save_dictation)).setMessage(sttActivity.getString(R.string.enter_filename))
                            .setView(input).setPositiveButton("OK", new SaveFileDialogListener(sttActivity, input))
                            .setNegativeButton("Cancel", new Activity_S_T_T.NoOpClickListener()).show();
                    return;
                } else {
                    String currentPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                    try {
                        File logFile = new File(sttActivity.lastText);
                        // Creates any missing parent directories first; the result is not checked,
                        // so a directory that cannot be made shows up as the IOException from
                        // opening the stream.
                        logFile.getParentFile().mkdirs();
                        // Passing false truncates the file, so its old content is replaced rather
                        // than appended to; try-with-resources closes the writer even when write
                        // throws.
                        try (OutputStreamWriter out = new OutputStreamWriter(new FileOutputStream(logFile, false))) {
                            out.write(sttActivity.dictationText.getText().toString());
                        }
                        Toast.makeText(sttActivity, sttActivity.getString(R.string.file_changes_success) + sttActivity.lastText, Toast.LENGTH_SHORT).show();
                        return;
                    } catch (IOException e) {
                        Toast.makeText(sttActivity, sttActivity.getString(R.string.file_fail) + sttActivity.lastText, Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                        return;
                    }
                }

            // Any kind other than 0 is treated as a search input.
            default:
                SearchInput searchInput = (SearchInput) owner;
                // With no input view attached, nothing is cleared and onCleared is not called.
                if (searchInput.input != null) {
                    Editable text = searchInput.input.getText();
                    if (text != null) {
                        // Clears the existing Editable in place instead of setting a new text.
                        text.clear();
                    }
                    // Called after the text is emptied, so the owner sees an empty field when it
                    // reacts.
                    searchInput.onCleared();
                    return;
                }
                return;
        }
    }
}
