/*
 * Shows the notification preferences from an XML resource and keeps the summary of each
 * EditTextPreference equal to its stored value. Summaries are refreshed each time the screen
 * resumes, covering the top-level preferences and the direct children of any group. A single key
 * is refreshed again when a switch changes. The fragment registers itself as a shared-preference
 * listener in onCreate and unregisters in onDestroy, so change callbacks arrive only between those
 * two calls. Its analytics field is filled by the app's injection component.
 */
package com.ralvovel.parker.ui.menu.notifications;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceGroup;
import android.preference.SwitchPreference;

import com.ralvovel.parker.App;
import com.ralvovel.parker.R;
import com.ralvovel.parker.analytics.ParkerAnalytics;

import java.util.HashMap;

import javax.inject.Inject;

public class NotificationsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

    @Inject ParkerAnalytics parkerAnalytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.notif);
        // This is paired with the unregister call in onDestroy, so callbacks stop once the
        // fragment is destroyed.
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);

        ((App)getActivity().getApplication()).getAppComponent().inject(this);
    }

    @Override
    public void onDestroy() {
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshAll();
    }

    private void refreshAll() {
        // Only one level of nesting is walked. A preference inside a group that is itself inside a
        // group is passed on as the inner group, and its children are not refreshed.
        for(int i = 0; i < getPreferenceScreen().getPreferenceCount(); i++) {
            Preference preference = getPreferenceScreen().getPreference(i);

            if(preference instanceof PreferenceGroup) {
                PreferenceGroup preferenceGroup = (PreferenceGroup) preference;

                for(int j = 0; j < preferenceGroup.getPreferenceCount(); j++) {
                    Preference singlePref = preferenceGroup.getPreference(j);
                    updatePreference(singlePref, singlePref.getKey());
                }
            } else {
                updatePreference(preference, preference.getKey());
            }
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

        Preference pref = findPreference(key);
        // Only keys that belong to a SwitchPreference on this screen reach this branch. Other
        // keys, including keys not found on the screen, are ignored.
        if(pref instanceof SwitchPreference)
        {
            final SwitchPreference switchPreference = (SwitchPreference) findPreference(key);
            updatePreference(switchPreference, key);
            boolean state = switchPreference.isChecked();

            // Data Map
            HashMap<String, String> dataMap = new HashMap<>();
            dataMap.put("state", String.valueOf(state));
            switchPreference.getTitle().toString();
        }
    }

    private void updatePreference(Preference preference, String key) {
        // Update Summary
        if(preference instanceof EditTextPreference) {
            SharedPreferences sharedPreference = getPreferenceScreen().getSharedPreferences();
            // A key with no stored value shows an empty summary.
            String value = sharedPreference.getString(key, "");

            preference.setSummary(value);
        }
    }
}
