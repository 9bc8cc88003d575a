/*
 * Robolectric tests for content pages and page routing. They open pages through the app's intent
 * factory and check titles, first list rows, analytics logs and the cross-border spotlight, which
 * depends on the stored home and last countries. They also check which activity the factory routes
 * each URI to, and how the native resolver maps icon names to drawable URIs.
 */
package com.garmerex.gdpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garmerex.gdpc.fa.R;
import com.garmerex.gdpc.fragment.CustomStormFragment;
import com.garmerex.lib.event.EmergencyCountryInfoClickedEvent;
import com.garmerex.lib.factory.IntentFactory;
import com.garmerex.lib.helper.BusHelper;
import com.garmerex.lib.resolver.NativeResolver;
import com.garmerex.storm.UiSettings;
import com.garmerex.storm.ui.model.descriptor.PageDescriptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ContentPageTest {

    /**
     * Builds the intent with the app's own intent factory, so the activity gets the same extras as
     * in the app. It then runs the full lifecycle with setup() and returns the fragment in the
     * holder.
     */
    private static CustomStormFragment open(String pageUri) {
        Intent intent = UiSettings.getInstance().getIntentFactory().getIntentForPageUri(RuntimeEnvironment.getApplication(), Uri.parse(pageUri));
        ContentActivity activity = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
        return (CustomStormFragment) activity.getFragmentManager().findFragmentById(R.id.fragment_holder);
    }

    private static String firstText(String pageUri) {
        // The first row of a page's list is taken to be a TextView; its text shows which spotlight
        // or content leads the page.
        return ((TextView) ((RecyclerView) open(pageUri).getView()).getChildAt(0)).getText().toString();
    }

    @Test
    public void linkOpensContentPageWithItsTitle() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The landing screen's first tab is the first child fragment of the tabbed fragment; its
        // view is the list.
        RecyclerView landing = (RecyclerView) main.getFragmentManager().findFragmentById(R.id.fragment_holder)
                .getChildFragmentManager().getFragments().get(0).getView();
        // Clicking the third row (index 2) should start ContentActivity for the Bleeding page. The
        // started intent is then replayed into a new activity.
        landing.getChildAt(2).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        ContentActivity activity = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
        CustomStormFragment fragment = (CustomStormFragment) activity.getFragmentManager().findFragmentById(R.id.fragment_holder);

        assertEquals("Bleeding", fragment.getActivity().getActionBar().getTitle());
        assertEquals("Put pressure on the wound.", ((TextView) ((RecyclerView) fragment.getView()).getChildAt(0)).getText().toString());
        // Opening a page logs "Page: <title>" under the Answers tag.
        assertTrue(ShadowLog.getLogsForTag("Answers").toString().contains("Page: Bleeding"));

        // a rebuilt view registers the page on the bus again, once
        activity.getFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getFragmentManager().beginTransaction().attach(fragment).commitNow();
        BusHelper.getInstance().post(new EmergencyCountryInfoClickedEvent());
        assertEquals(CrossBorderActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void spotlightShowsTheCurrentCountryWhenAbroad() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Home "gb" with last "fr" counts as being abroad, so pages show the spotlight for France.
        preferences.edit().putString("home_country", "gb").putString("last_country", "fr").commit();
        // The learn and prepare pages both replace their first row with the same spotlight.
        assertEquals("You are in France: see its emergency numbers", firstText("cache://pages/learn.json"));
        assertEquals("You are in France: see its emergency numbers", firstText("cache://pages/prepare.json"));

        RecyclerView list = (RecyclerView) open("cache://pages/learn.json").getView();
        list.getChildAt(0).performClick();
        // The spotlight click is read from the application's shadow rather than an activity's, as
        // the list was opened in a separate activity.
        Intent crossBorder = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CrossBorderActivity.class.getName(), crossBorder.getComponent().getClassName());

        // at home, in a country without data, or with cross-border off, the page's own spotlight stays
        preferences.edit().putString("last_country", "gb").commit();
        // Last country equal to home: the learn page keeps its own first row.
        assertEquals("Be ready for an emergency", firstText("cache://pages/learn.json"));
        preferences.edit().putString("last_country", "us").commit();
        // "us" has no cross-border data, so the page's own row stays.
        assertEquals("Be ready for an emergency", firstText("cache://pages/learn.json"));
        // France again, but with cross_border_enabled false the spotlight is off; the prepare page
        // shows its own, different first row.
        preferences.edit().putString("last_country", "fr").putBoolean("cross_border_enabled", false).commit();
        assertEquals("Make an emergency plan", firstText("cache://pages/prepare.json"));
    }

    @Test
    public void intentFactoryRoutesAndNativeResolverMap() {
        IntentFactory factory = (IntentFactory) UiSettings.getInstance().getIntentFactory();
        String[][] routes = {
                {"cache://pages/bleeding.json", ContentActivity.class.getName()},
                {"cache://pages/quiz.json", QuizContentActivity.class.getName()},
                {"app://native/pages/emergencies_abroad", EmergencyCountryListActivity.class.getName()},
                {"app://native/pages/language_switch", SettingsActivity.class.getName()}};
        for (String[] route : routes) {
            Intent intent = factory.getIntentForPageUri(RuntimeEnvironment.getApplication(), Uri.parse(route[0]));
            assertEquals(route[1], intent.getComponent().getClassName());
        }
        Bundle extras = factory.getIntentForPageUri(RuntimeEnvironment.getApplication(), Uri.parse("app://native/pages/language_switch")).getExtras();
        // The language switch route also carries switching_language = true, which SettingsActivity
        // hands on to its fragment as arguments.
        assertTrue(extras.getBoolean("switching_language"));
        Intent described = factory.getIntentForPageDescriptor(RuntimeEnvironment.getApplication(), new PageDescriptor("cache://pages/bleeding.json", "ListPage"));
        // A descriptor intent puts the URI under "stormui.uri", the key ContentActivity reads when
        // no page object is passed.
        assertEquals("cache://pages/bleeding.json", described.getStringExtra("stormui.uri"));
        // An unknown page class name or an unknown storm URI gives null rather than a fragment
        // intent.
        assertNull(factory.getFragmentIntentForPageDescriptor(new PageDescriptor("cache://pages/bleeding.json", "Unknown")));
        assertNull(factory.getFragmentIntentForPageUri(Uri.parse("storm://pages/unknown")));

        NativeResolver resolver = new NativeResolver(RuntimeEnvironment.getApplication());
        // Tab icon names paired with their drawable ids as strings. The names don't always match
        // the file names: "prepare" maps to ic_prep and "test" to ic_tests.
        String[][] icons = {{"learn", "" + R.drawable.ic_learn}, {"prepare", "" + R.drawable.ic_prep},
                {"emergency", "" + R.drawable.ic_emergency}, {"test", "" + R.drawable.ic_tests}};
        for (String[] icon : icons) {
            assertEquals("drawable://" + icon[1], resolver.resolveUri(Uri.parse("app://native/" + icon[0])).toString());
        }
    }
}
