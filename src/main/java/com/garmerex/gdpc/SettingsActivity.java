/*
 * Shows a SettingsFragment in the fragment holder and gives it the intent's extras as its
 * arguments. Flags such as a language switch reach the fragment this way.
 */
package com.garmerex.gdpc;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import com.garmerex.gdpc.fa.R;
import com.garmerex.gdpc.fragment.SettingsFragment;

/**
 * Shows the settings, passing on the intent's extras
 */
public class SettingsActivity extends ActionBarActivity {

    private static final String CURRENT_FRAGMENT = "current_fragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_holder);

        // The tag lookup and the transaction both use the same framework fragment manager, so a
        // fragment restored after recreation is found and not added twice.
        if (getFragmentManager().findFragmentByTag(CURRENT_FRAGMENT) == null) {
            SettingsFragment fragment = new SettingsFragment();
            fragment.setArguments(getIntent().getExtras());
            getFragmentManager().beginTransaction().replace(R.id.fragment_holder, fragment, CURRENT_FRAGMENT).commit();
        }
    }
}
