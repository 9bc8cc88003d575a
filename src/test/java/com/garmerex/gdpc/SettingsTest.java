/*
 * Checks the in-app language setting and the automatic choice of language under Robolectric. The
 * first test opens SettingsActivity with its language list showing and picks an entry. It then
 * checks three places: the choice is saved in the default shared preferences under "locale",
 * LocalisationHelper gives the new texts at once, and a fresh MainApplication.onCreate keeps them.
 * The second test changes the device locale qualifiers and reads the language file URI that
 * MainApplication.findAutomaticLanguage picks each time.
 */
package com.garmerex.gdpc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import com.garmerex.gdpc.fa.R;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Cast to MainApplication so the test can call findAutomaticLanguage and re-run onCreate
     * directly.
     */
    private final MainApplication application = (MainApplication) RuntimeEnvironment.getApplication();

    @Test
    public void choosingALanguageAppliesItAtOnceAndOnTheNextStart() {
        // The test later clicks the latest alert dialog without tapping the preference itself, so
        // it relies on this extra to bring up the language list as soon as the activity is set up.
        Intent intent = new Intent(application, SettingsActivity.class).putExtra("switching_language", true);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        PreferenceFragment settings = (PreferenceFragment) activity.getFragmentManager().findFragmentById(R.id.fragment_holder);
        // The order matters: index 0 is gbr_en and index 1 is isr_he, so clickOnItem(1) below
        // selects isr_he; reordering the entries changes what the click picks.
        assertArrayEquals(new CharSequence[] {"gbr_en", "isr_he"}, ((ListPreference) settings.findPreference("locale")).getEntryValues());
        assertEquals("Language", settings.findPreference("locale").getTitle().toString());

        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // Runs the work the click posted to the main looper, so the saved preference and the
        // reloaded texts are in place before they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("isr_he", PreferenceManager.getDefaultSharedPreferences(application).getString("locale", null));
        assertEquals("ללמוד", LocalisationHelper.localise("_TAB_LEARN"));
        // keys the chosen language lacks come from the fallback language
        assertEquals("Next", LocalisationHelper.localise("_QUIZ_BUTTON_NEXT"));

        // Calling onCreate again stands for the next app start; the Hebrew text surviving it shows
        // startup reads the saved "locale" value rather than only the device locale.
        application.onCreate();
        assertEquals("ללמוד", LocalisationHelper.localise("_TAB_LEARN"));
    }

    @Test
    public void automaticLanguageFollowsTheDevice() {
        // "iw" is the language code Android uses for Hebrew, and it maps to isr_he.json; "fr" has
        // no language file of its own and gets gbr_en.json, the same as "en".
        RuntimeEnvironment.setQualifiers("iw");
        assertEquals("cache://languages/isr_he.json", application.findAutomaticLanguage().toString());
        RuntimeEnvironment.setQualifiers("en");
        assertEquals("cache://languages/gbr_en.json", application.findAutomaticLanguage().toString());
        RuntimeEnvironment.setQualifiers("fr");
        assertEquals("cache://languages/gbr_en.json", application.findAutomaticLanguage().toString());
    }
}
