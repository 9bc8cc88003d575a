/*
 * Robolectric tests for the list of countries with emergency data. The list is sorted by name and
 * indexed by first letter, and is filtered by the search view in the options menu. A tap opens
 * that country in CrossBorderActivity. Other tests cover an empty data file and an app whose page
 * map lacks this page.
 */
package com.garmerex.gdpc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.SearchView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.garmerex.gdpc.fa.R;
import com.garmerex.storm.UiSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class EmergencyCountryListTest {

    /**
     * Opens the list through the intent factory's native route, as the app would.
     */
    private static EmergencyCountryListActivity open() {
        Intent intent = UiSettings.getInstance().getIntentFactory()
                .getIntentForPageUri(RuntimeEnvironment.getApplication(), Uri.parse("app://native/pages/emergencies_abroad"));
        return Robolectric.buildActivity(EmergencyCountryListActivity.class, intent).setup().get();
    }

    /**
     * Joins the visible row texts with spaces and trims the result, so an empty list gives "".
     */
    private static String names(RecyclerView list) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.append(((TextView) list.getChildAt(i)).getText()).append(' ');
        }
        return names.toString().trim();
    }

    private static SearchView search(EmergencyCountryListActivity activity) {
        // The search view is the action view of the search item in the options menu Robolectric
        // recorded.
        return (SearchView) shadowOf(activity).getOptionsMenu().findItem(R.id.action_search).getActionView();
    }

    @Test
    public void listsCountriesByNameAndOpensTheChosenOne() {
        EmergencyCountryListActivity activity = open();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.list);
        assertEquals("Emergency numbers abroad", activity.getTitle().toString());
        assertEquals("France Germany Italy Spain", names(list));
        // Section headers are the distinct first letters of the sorted names.
        assertArrayEquals(new Object[] {"F", "G", "I", "S"}, ((SectionIndexer) list.getAdapter()).getSections());

        search(activity).setQuery("germ", false);
        assertEquals("Germany", names(list));
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CrossBorderActivity.class.getName(), intent.getComponent().getClassName());
        // The chosen country is passed in capitals as "DE", while a search matches on part of a
        // name.
        assertEquals("DE", intent.getStringExtra("country_code"));
    }

    @Test
    public void searchKeepsNamesHoldingAnyWordOfTheQuery() {
        RecyclerView list = (RecyclerView) open().findViewById(R.id.list);
        SearchView search = search((EmergencyCountryListActivity) list.getContext());
        // Matching ignores case: "SPA" finds Spain.
        search.setQuery("SPA", false);
        assertEquals("Spain", names(list));
        // A name is kept if it holds any word of the query. Results keep the list's order, so
        // France comes before Italy.
        search.setQuery("ital fra", false);
        assertEquals("France Italy", names(list));
        search.setQuery("xyz", false);
        assertEquals("", names(list));
        // An empty query brings back the full list.
        search.setQuery("", false);
        assertEquals("France Germany Italy Spain", names(list));
    }

    @Test
    public void searchWithoutCountryDataShowsNone() throws IOException {
        // An empty crossborders.json in the files directory stands in for missing data. The screen
        // must still open, and a search must find nothing.
        File data = new File(RuntimeEnvironment.getApplication().getFilesDir(), "data/crossborders.json");
        data.getParentFile().mkdirs();
        data.createNewFile();
        EmergencyCountryListActivity activity = open();
        search(activity).setQuery("fra", false);
        assertEquals("", names((RecyclerView) activity.findViewById(R.id.list)));
    }

    @Test
    public void titleFallsBackToThePromptWithoutThePage() throws IOException {
        File app = new File(RuntimeEnvironment.getApplication().getFilesDir(), "app.json");
        try (FileWriter writer = new FileWriter(app)) {
            // An app definition whose map has no pages, so the country list page cannot be found
            // by its URI.
            writer.write("{\"vector\": \"cache://pages/tabs.json\", \"map\": []}");
        }
        // The app is rebuilt from the written file and set globally, so the activity looks up its
        // title in it.
        UiSettings.getInstance().setApp(UiSettings.getInstance().getViewBuilder().buildApp(Uri.parse("cache://app.json")));
        // Without the page, the title falls back to the "Choose a country" prompt.
        assertEquals("Choose a country", open().getTitle().toString());
    }
}
