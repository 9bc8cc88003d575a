/*
 * Builds the preference screen with localised titles and a language list taken from the app's
 * bundled language files. Picking a language points the language settings at the matching cache
 * file and reloads it for the activity, and the edit_language or switching_language argument opens
 * that choice at once.
 */
package com.garmerex.gdpc.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.garmerex.gdpc.MainApplication;
import com.garmerex.gdpc.fa.R;
import com.garmerex.storm.LanguageSettings;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;

import java.util.Locale;

public class SettingsFragment extends PreferenceFragment implements Preference.OnPreferenceChangeListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(R.xml.preferences);

        // Only the screen's direct children are localised; preferences nested inside a category
        // keep their raw titles.
        for (int i = 0; i < getPreferenceScreen().getPreferenceCount(); i++) {
            Preference preference = getPreferenceScreen().getPreference(i);
            preference.setTitle(LocalisationHelper.localise(preference.getTitle().toString()));
        }

        // Offer the bundled language files, e.g. gbr_en.json as gbr_en
        String[] files = ((MainApplication) getActivity().getApplication()).getLanguageList();
        String[] codes = new String[files.length];
        String[] names = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            codes[i] = files[i].replace(".json", "");
            // E.g. gbr_en keeps gbr_en as its value and shows the device's name for en, the text
            // after the first underscore; a code with no underscore is used whole.
            names[i] = new Locale(codes[i].substring(codes[i].indexOf('_') + 1)).getDisplayLanguage();
        }

        ListPreference language = (ListPreference) findPreference("locale");
        language.setEntryValues(codes);
        language.setEntries(names);
        language.setOnPreferenceChangeListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle arguments = getArguments();
        // onItemClick is given the locale preference's order as its position, so its dialog opens
        // as though that row had been tapped.
        if (arguments != null
                && (arguments.getBoolean("edit_language") || arguments.getBoolean("switching_language"))) {
            // Open the language choice
            getPreferenceScreen().onItemClick(null, null, findPreference("locale").getOrder(), 0);
        }
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        LanguageSettings.getInstance().setDefaultLanguage(Uri.parse("cache://languages/" + newValue + ".json"));
        LanguageSettings.getInstance().reloadLanguage(getActivity());
        // Returning true lets the ListPreference store the new value under the locale key.
        return true;
    }
}
