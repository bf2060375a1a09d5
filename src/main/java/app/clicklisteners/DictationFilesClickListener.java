/*
 * Serves two screens through one listener, chosen by kind. For kind 0 it lists every entry of the
 * fixed "Text Speech/Files/" directory on external storage and shows the names in a list dialog.
 * The selection goes to FileItemClickListener along with the same File array, so a row position
 * maps straight to a file. Any other kind forwards the click to the auto-call screen's
 * onBackPressed.
 */
package app.clicklisteners;

import android.app.AlertDialog;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.app.maker.easy.voice_call_dialer.Activity.Activity_S_T_T;
import com.app.maker.easy.voice_call_dialer.AutoCall.Activity.Activity_Auto_Call_Dialer;
import com.app.maker.easy.voice_call_dialer.R;

import base.BaseActivity2;

import java.io.File;

/**
 * Kind-dispatched click listener: kind 0 lists the saved dictation files of
 * Activity_S_T_T in a dialog, any other kind goes back in
 * Activity_Auto_Call_Dialer.
 */
public final class DictationFilesClickListener implements View.OnClickListener {

    /**
     * Selects the branch; owner must be of the activity class that branch casts to, or the cast
     * throws ClassCastException.
     */
    public final int kind;
    public final BaseActivity2 owner;

    public DictationFilesClickListener(BaseActivity2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                Activity_S_T_T sttActivity = (Activity_S_T_T) owner;
                // This is the same directory that SaveFileDialogListener writes into, so saved
                // dictations are listed here.
                File advFiles = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Text Speech/Files/");

                // listFiles returns null when the path is missing, is not a directory or cannot be
                // read, which leads to the "no saved dictations" toast. An existing but empty
                // directory gives an empty array and the "Empty log" toast instead.
                File list[] = advFiles.listFiles();
                String text = "";
                if (list != null) {
                    String[] fileNames = new String[list.length];

                    for (int counter = 0; counter < list.length; counter++) {
                        // Names are copied in listFiles order, which is unsorted, but index i of
                        // fileNames and of list always refers to the same file.
                        fileNames[counter] = list[counter].getName();
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(sttActivity);

                    builder.setTitle(sttActivity.getString(R.string.select_dictation));

                    final ListView listView = new ListView(sttActivity);

                    ListAdapter fileListAdapter = new ArrayAdapter<>(sttActivity, R.layout.spinner_item, fileNames);

                    listView.setAdapter(fileListAdapter);

                    builder.setView(listView);

                    // The dialog is created and shown only when there is at least one name. The
                    // item listener is attached after show(), which still comes before any tap can
                    // happen.
                    if (listView.getAdapter().getCount() != 0) {
                        final AlertDialog dialog = builder.create();
                        dialog.show();

                        listView.setOnItemClickListener(new FileItemClickListener(sttActivity, dialog, list));
                    } else {
                        text = "Empty log";
                        Toast.makeText(sttActivity, text, Toast.LENGTH_SHORT).show();
                    }

                } else {
                    text = sttActivity.getString(R.string.no_saved_dictations) + sttActivity.lastText;
                    Toast.makeText(sttActivity, text, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            default: {
                Activity_Auto_Call_Dialer autoCallDialer = (Activity_Auto_Call_Dialer) owner;
                autoCallDialer.onBackPressed();
                return;
            }
        }
    }
}
