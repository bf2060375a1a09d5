/*
 * Opens SettingsActivity, clicks its first two preference rows and picks an entry from the dialog
 * that the second row opens. It then checks the stored values in the default shared preferences
 * and that a fresh instance shows them. The back image finishes the activity.
 */
package com.app.maker.easy.voice_call_dialer.AutoCall.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.app.maker.easy.voice_call_dialer.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void preferencesShowPersistAndBackCloses() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ListView list = settings.findViewById(android.R.id.list);
        // Six preference rows are expected in the list.
        assertEquals(6, list.getCount());
        // Row 0 toggles the auto-call checkbox; row 1 opens the time-before-call choice dialog.
        list.performItemClick(list.getChildAt(0), 0, 0);
        list.performItemClick(list.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        AlertDialog times = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Choosing entry 3 is expected to store the string "10"; the idle lets the dialog's posted
        // dismissal and save run.
        times.getListView().performItemClick(null, 3, 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(settings);
        assertTrue(prefs.getBoolean(settings.getString(R.string.key_auto_call), false));
        assertEquals("10", prefs.getString(settings.getString(R.string.key_time_before_call), null));

        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferenceFragment fragment = (PreferenceFragment) again.getFragmentManager().findFragmentById(R.id.frm);
        // A new instance reads the stored value back, so the checkbox starts checked.
        assertTrue(((CheckBoxPreference) fragment.findPreference(settings.getString(R.string.key_auto_call))).isChecked());
        again.findViewById(R.id.imgBack).performClick();
        assertTrue(again.isFinishing());
    }
}
