/*
 * Shows one content page inside the activity's single fragment holder. The page comes from the
 * intent: either as a serialized page object or, when none is given, built from the intent's page
 * URI. The intent factory picks the fragment class for that page from its URI and class name. The
 * page is then placed in the fragment's arguments, and the fragment is shown under a fixed tag.
 */
package com.garmerex.gdpc;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;

import com.garmerex.gdpc.fa.R;
import com.garmerex.storm.UiSettings;
import com.garmerex.storm.ui.data.FragmentIntent;
import com.garmerex.storm.ui.model.descriptor.PageDescriptor;
import com.garmerex.storm.ui.model.page.Page;

/**
 * Shows a content page in the fragment the intent factory gives for it
 */
public class ContentActivity extends ActionBarActivity {

    private static final String CURRENT_FRAGMENT = "current_fragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_holder);

        // A fragment is built only when none with this tag exists yet. When the activity is
        // recreated, the restored fragment is kept rather than a second one being stacked on it.
        if (getSupportFragmentManager().findFragmentByTag(CURRENT_FRAGMENT) == null) {
            String pageUri = getIntent().getStringExtra("stormui.uri");
            Page page = (Page) getIntent().getSerializableExtra("stormui.page");
            // A page passed in the intent is used as is; only without one is the page built again
            // from the URI.
            if (page == null) {
                page = UiSettings.getInstance().getViewBuilder().buildPage(Uri.parse(pageUri));
            }

            // The descriptor pairs the URI with the page's simple class name, for example
            // "ListPage", which is how the factory chooses the fragment class.
            FragmentIntent fragmentIntent = UiSettings.getInstance().getIntentFactory()
                    .getFragmentIntentForPageDescriptor(new PageDescriptor(pageUri, page.getClass().getSimpleName()));
            // The fragment gets the same page object through its arguments, so it need not build
            // the page again.
            fragmentIntent.getArguments().putSerializable("stormui.page", page);

            Fragment fragment = Fragment.instantiate(this, fragmentIntent.getFragment().getName(), fragmentIntent.getArguments());
            // commitNow attaches the fragment at once, so the visibility hint on the next line
            // goes to a fragment that is already added.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_holder, fragment, CURRENT_FRAGMENT).commitNow();
            fragment.setUserVisibleHint(true);
        }
    }
}
