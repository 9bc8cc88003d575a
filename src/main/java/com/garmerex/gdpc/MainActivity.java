/*
 * Launches the app by placing a LandingTabbedFragment, given the app vector URI as its
 * "stormui.uri" argument, into the fragment_holder container under a tag that is checked on each
 * creation.
 */
package com.garmerex.gdpc;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import com.garmerex.gdpc.fa.R;
import com.garmerex.gdpc.fragment.LandingTabbedFragment;
import com.garmerex.storm.UiSettings;

/**
 * Launcher: shows the landing tabs of the app's vector
 */
public class MainActivity extends ActionBarActivity {

    private static final String CURRENT_FRAGMENT = "current_fragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_holder);

        // After a configuration change the fragment manager restores the tagged fragment itself,
        // so it is only built on first creation; replacing it again would drop the restored
        // fragment and its state.
        if (getSupportFragmentManager().findFragmentByTag(CURRENT_FRAGMENT) == null) {
            Bundle arguments = new Bundle();
            arguments.putString("stormui.uri", UiSettings.getInstance().getApp().getVector());

            LandingTabbedFragment fragment = new LandingTabbedFragment();
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_holder, fragment, CURRENT_FRAGMENT).commit();
        }
    }
}
