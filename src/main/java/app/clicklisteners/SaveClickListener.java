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
    public final Object owner;

    public SaveClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                Activity_S_T_T a3 = (Activity_S_T_T) owner;
                // Checks run in order: empty text, storage not mounted, no earlier file path, then
                // overwrite that path.
                if (a3.dictationText.getText().toString().length() == 0) {
                    a3.dictationText.setError("Empty!");
                    return;
                } else if (!"mounted".equals(Environment.getExternalStorageState())) {
                    Toast.makeText(a3, a3.getString(R.string.storage_fail), 0).show();
                    return;
                } else if (a3.lastText == null) {
                    final EditText input = new EditText(a3);
                    // Position 0 falls back to format 1; any other position uses its own, for
                    // example 2 uses timeDateFormats[2].
                    if (a3.timeDatePosition == 0) {
                        a3.dateFormat = new SimpleDateFormat(a3.timeDateFormats[1]);
                        input.setText(a3.dateFormat.format(new Date()));
                    } else {
                        a3.dateFormat = new SimpleDateFormat(a3.timeDateFormats[a3.timeDatePosition]);
                        input.setText(a3.dateFormat.format(new Date()));
                    }
                    // The suggested name is preselected so typing replaces it.
                    input.selectAll();
                    new AlertDialog.Builder(a3).setTitle(a3.getString(R.string.save_dictation)).setMessage(a3.getString(R.string.enter_filename))
                            .setView(input).setPositiveButton("OK", new SaveFileDialogListener(a3, input))
                            .setNegativeButton("Cancel", new Activity_S_T_T.NoOpClickListener()).show();
                    return;
                } else {
                    String currentPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                    try {
                        File logFile = new File(a3.lastText);
                        // mkdirs creates any missing parent folders and returns false without
                        // throwing when they already exist.
                        logFile.getParentFile().mkdirs();
                        // false opens the file for overwrite: earlier contents are truncated, not
                        // appended.
                        try (OutputStreamWriter out = new OutputStreamWriter(new FileOutputStream(logFile, false))) {
                            out.write(a3.dictationText.getText().toString());
                        }
                        Toast.makeText(a3, a3.getString(R.string.file_changes_success) + a3.lastText, 0).show();
                        return;
                    } catch (IOException e) {
                        Toast.makeText(a3, a3.getString(R.string.file_fail) + a3.lastText, 0).show();
                        e.printStackTrace();
                        return;
                    }
                }

            default:
                SearchInput s = (SearchInput) owner;
                // A null input skips both the clearing and onCleared.
                if (s.input != null) {
                    Editable text = s.input.getText();
                    if (text != null) {
                        // Clearing the Editable keeps the same buffer attached to the field.
                        text.clear();
                    }
                    s.onCleared();
                    return;
                }
                return;
        }
    }
}
