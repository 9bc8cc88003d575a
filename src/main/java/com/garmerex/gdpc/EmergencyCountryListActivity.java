/*
 * Shows the emergency country list fragment with Up navigation enabled and records a page view.
 * The title comes from the app's "emergencies_abroad" page, built and passed through the text
 * processor. If that page descriptor is missing or has no source, a localised prompt is used
 * instead.
 */
package com.garmerex.gdpc;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MenuItem;

import com.garmerex.gdpc.fa.R;
import com.garmerex.gdpc.fragment.EmergencyCountryListFragment;
import com.garmerex.lib.helper.AnalyticsHelper;
import com.garmerex.storm.UiSettings;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.garmerex.storm.ui.model.descriptor.PageDescriptor;
import com.garmerex.storm.ui.model.page.Page;

public class EmergencyCountryListActivity extends AppCompatActivity {

    /**
     * Tag that lets onCreate detect a fragment restored after recreation.
     */
    private static final String CURRENT_FRAGMENT = "current_fragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_holder);

        AnalyticsHelper.sendPage("Country List");

        // Load fragment
        if (getSupportFragmentManager().findFragmentByTag(CURRENT_FRAGMENT) == null) {
            // Adds the list only when no tagged fragment is present, so a restored one is not
            // duplicated.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_holder, new EmergencyCountryListFragment(), CURRENT_FRAGMENT).commit();
        }

        // The action bar can be absent depending on the theme, so the Up arrow is set only when
        // one exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        PageDescriptor descriptor = UiSettings.getInstance().getApp().findPageDescriptor("emergencies_abroad");
        String title;

        // Building the page is attempted only when a non-empty source URI exists; otherwise the
        // fixed localised key supplies the title.
        if (descriptor != null && !TextUtils.isEmpty(descriptor.getSrc())) {
            Page page = UiSettings.getInstance().getViewBuilder().buildPage(Uri.parse(descriptor.getSrc()));

            title = UiSettings.getInstance().getTextProcessor().process(page.getTitle());
        } else {
            title = LocalisationHelper.localise("_CROSSBORDERS_LIST_PROMPT");
        }

        setTitle(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        int id = item.getItemId();
        // The Up button finishes this activity, returning to whatever launched it.
        if (id == android.R.id.home) {
            finish();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }
}
