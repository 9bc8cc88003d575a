/*
 * Picks the quiz result screen from the boolean results array in the intent and shows it in the
 * fragment holder. Every entry must be true to win. The quiz intent factory turns the chosen win
 * or lose URI into a fragment class. The quiz page from the intent is handed on in the fragment's
 * arguments.
 */
package com.garmerex.gdpc;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;

import com.garmerex.gdpc.fa.R;
import com.garmerex.storm.ui.QuizSettings;
import com.garmerex.storm.ui.data.FragmentIntent;

/**
 * Shows the quiz win screen when every answer is right, else the lose screen
 */
public class QuizResultsActivity extends ActionBarActivity {

    private static final String CURRENT_FRAGMENT = "current_fragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_holder);

        // Only the first creation builds the result fragment; a recreated activity keeps the one
        // restored under the tag.
        if (getSupportFragmentManager().findFragmentByTag(CURRENT_FRAGMENT) == null) {
            boolean won = true;
            // AND over all answers: one false entry makes the result a loss. An empty array leaves
            // won true.
            for (boolean correct : getIntent().getBooleanArrayExtra("storm_quiz.results")) {
                won &= correct;
            }

            FragmentIntent fragmentIntent = QuizSettings.getInstance().getIntentFactory()
                    .getFragmentIntentForPageUri(Uri.parse(won ? "storm://pages/quiz_win" : "storm://pages/quiz_lose"));
            // The quiz page is passed on unchanged, so the result fragment can work with the quiz
            // that was taken.
            fragmentIntent.getArguments().putSerializable("stormui.page", getIntent().getSerializableExtra("stormui.page"));

            Fragment fragment = Fragment.instantiate(this, fragmentIntent.getFragment().getName(), fragmentIntent.getArguments());
            // Unlike ContentActivity, this uses commit, so the fragment is added on a later pass
            // of the main loop.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_holder, fragment, CURRENT_FRAGMENT).commit();
        }
    }
}
