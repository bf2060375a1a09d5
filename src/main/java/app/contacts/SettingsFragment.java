/*
 * Shows the app's preference screen from an XML resource and reacts to preference changes while it
 * is visible. onCreate loads the screen and reads the call-delay and search-tolerance values.
 * onResume registers this fragment as a change listener and onPause removes it, so
 * onSharedPreferenceChanged runs only between those two calls.
 */
package app.contacts;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.app.maker.easy.voice_call_dialer.R;

/**
 * The SettingsFragment class deals with user settings defined
 * in res/xml/settings2.xml.
 */

public final class SettingsFragment extends PreferenceFragment
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The preferences must be added before findPreference can return them below.
        addPreferencesFromResource(R.xml.settings2);
        getActivity().setTheme(R.style.PreferenceTheme);

        ListPreference timeBeforeCallPref =
                (ListPreference) findPreference(getString(R.string.key_time_before_call));

        ListPreference searchTolerancePref =
                (ListPreference) findPreference(getString(R.string.key_search_tolerance));

        // Values are stored as strings, and each read falls back to a default string resource when
        // the key is absent.
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());

        // The stored values are parsed, but the results are not used
        String.valueOf(Integer.parseInt(sharedPref.getString(
                getActivity().getString(R.string.key_time_before_call),
                getActivity().getString(R.string.default_auto_call_delay))));


        // A stored tolerance that is not a number makes parseDouble throw NumberFormatException,
        // which ends onCreate.
        String.valueOf(Double.parseDouble(sharedPref.getString(
                getActivity().getString(R.string.key_search_tolerance),
                getActivity().getString(R.string.default_search_tolerance))));

    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Both keys are re-read on every change, whatever key changed.
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());

        // A stored delay that is not an integer, such as 1.5, makes parseInt throw
        // NumberFormatException here.
        String.valueOf(Integer.parseInt(sharedPref.getString(getActivity().getString(R.string.key_time_before_call),
                getActivity().getString(R.string.default_auto_call_delay))));

        String.valueOf(Double.parseDouble(sharedPref.getString(getActivity().getString(R.string.key_search_tolerance),
                getActivity().getString(R.string.default_search_tolerance))));
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The standard preference list is looked up by android.R.id.list. If the layout has none,
        // the divider change is skipped.
        ListView listView = getView().findViewById(android.R.id.list);
        if (listView != null) {
            listView.setDivider(null);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        getPreferenceScreen().getSharedPreferences()
                .unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        getPreferenceScreen().getSharedPreferences()
                .registerOnSharedPreferenceChangeListener(this);
    }
}
