/*
 * Robolectric tests for the screen with one country's emergency contacts, spoken phrases and
 * links. The country comes from the intent extra or, failing that, from the carrier's network
 * country. The tests click through contacts and phrases and check the intents and speech produced.
 * They also check the empty state and the finish taken when no country can be found.
 */
package com.garmerex.gdpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.provider.ContactsContract;
import android.speech.tts.TextToSpeech;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmerex.gdpc.fa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class CrossBorderActivityTest {

    /**
     * A null code builds an intent with no extras, so the activity must find the country some
     * other way. A code also sets from_notification, which leads to the "Opened Notification" log.
     */
    private static CrossBorderActivity open(String countryCode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CrossBorderActivity.class);
        if (countryCode != null) {
            intent.putExtra("country_code", countryCode).putExtra("from_notification", true);
        }
        return Robolectric.buildActivity(CrossBorderActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheCountrysContactsPhrasesAndLinks() {
        CrossBorderActivity activity = open("FR");
        assertEquals("France", activity.getTitle().toString());
        assertEquals("Emergency numbers in France", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        // The log label keeps the code exactly as passed, "FR" in capitals.
        assertTrue(ShadowLog.getLogsForTag("Answers").toString().contains("Opened Notification, Label: FR"));

        // contacts with a number, shown without spaces
        ViewGroup contacts = (ViewGroup) activity.findViewById(R.id.contacts_container);
        // France's data has two contacts with a number; the container holds one row for each.
        assertEquals(2, contacts.getChildCount());
        assertEquals("112", ((TextView) contacts.getChildAt(0).findViewById(R.id.number)).getText().toString());
        contacts.getChildAt(0).findViewById(R.id.call).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // Calling uses ACTION_DIAL with a tel: URI, so the dialer opens without placing the call.
        assertEquals("tel:112", call.getDataString());
        contacts.getChildAt(1).findViewById(R.id.add).performClick();
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, add.getAction());
        // Adding a contact uses ACTION_INSERT with the number in the phone extra; the second
        // contact's number is "15".
        assertEquals("15", add.getStringExtra(ContactsContract.Intents.Insert.PHONE));

        // a phrase toggles its translations; a translation is spoken in its language
        View phrase = ((ViewGroup) activity.findViewById(R.id.phrases_container)).getChildAt(0);
        ViewGroup translations = (ViewGroup) phrase.findViewById(R.id.translations);
        phrase.findViewById(R.id.phrase).performClick();
        assertEquals(View.VISIBLE, translations.getVisibility());
        ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The test runs the text-to-speech init callback itself with SUCCESS, so the engine counts
        // as ready before a translation is clicked.
        speech.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        translations.getChildAt(0).performClick();
        assertEquals("Au secours !", speech.getLastSpokenText());
        // Speech is set to the translation's language, here French.
        assertEquals("fr", speech.getCurrentLanguage().getLanguage());
        phrase.findViewById(R.id.phrase).performClick();
        assertEquals(View.GONE, translations.getVisibility());

        assertEquals(View.VISIBLE, activity.findViewById(R.id.links_container).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.links_title).getVisibility());
        // Germany, opened with a lowercase code, has no links, so the links title is hidden.
        assertEquals(View.GONE, open("de").findViewById(R.id.links_title).getVisibility());
    }

    @Test
    public void emptyStateAndFinishBranches() {
        // "us" has no entry in the data: the empty view shows and the content view is hidden.
        CrossBorderActivity unknown = open("us");
        assertEquals(View.VISIBLE, unknown.findViewById(R.id.empty).getVisibility());
        assertEquals(View.GONE, unknown.findViewById(R.id.non_empty).getVisibility());

        // without an extra the carrier's network country is used
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        // With SIM ready and no extra, the network country "IT" is used and comes back in
        // lowercase.
        shadowOf(telephony).setNetworkCountryIso("IT");
        assertEquals("it", open(null).getCountryCode());

        // with no country at all it finishes
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CrossBorderActivity.class);
        // With no SIM and no extra there is no country at all. Only create() is run, and the
        // activity must already be finishing.
        assertTrue(Robolectric.buildActivity(CrossBorderActivity.class, intent).create().get().isFinishing());
    }
}
