/*
 * Customises the base quiz screen with localised labels, a question counter and a two-colour
 * progress bar. The counter and the next button's text are refreshed on every page change, and the
 * button reads "finish" on the last question. When the quiz ends, the quiz page and the correct
 * answers go to the results screen. Up navigation goes to the parent activity, or just finishes if
 * that fails.
 */
package com.garmerex.gdpc;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmerex.gdpc.fa.R;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.garmerex.storm.language.lib.processor.Mapping;
import com.garmerex.storm.ui.quiz.activity.StormQuizActivity;

public class QuizContentActivity extends StormQuizActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The number of child items of the quiz page is the question count shown in the first
        // title.
        Mapping maxNumber = new Mapping("MAX_NUMBER", page.getChildren().size());

        ((TextView) findViewById(R.id.question_number)).setText(LocalisationHelper.localise("_QUIZ_FIRST_QUESTION_TITLE", maxNumber));

        ((TextView) findViewById(R.id.next)).setText(LocalisationHelper.localise("_QUIZ_BUTTON_NEXT"));
        ((TextView) findViewById(R.id.previous)).setText(LocalisationHelper.localise("_QUIZ_BUTTON_BACK"));
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);

        // Positions are zero-based, so with five questions, position 0 maps to CURRENT_NUMBER 1
        // and MAX_NUMBER 5.
        Mapping currentNumber = new Mapping("CURRENT_NUMBER", position + 1);
        Mapping maxNumber = new Mapping("MAX_NUMBER", page.getChildren().size());

        ((TextView) findViewById(R.id.question_number)).setText(LocalisationHelper.localise("_QUIZ_CURRENT_QUESTION_TITLE", currentNumber, maxNumber));

        // The last adapter position gets the finish label, and every other position resets it to
        // next, which covers moving back from the end.
        if (position == pageAdapter.getCount() - 1) {
            next.setText(LocalisationHelper.localise("_QUIZ_BUTTON_FINISH"));
        } else {
            next.setText(LocalisationHelper.localise("_QUIZ_BUTTON_NEXT"));
        }
    }

    @Override
    public void finishQuiz() {
        Intent finish = new Intent(this, QuizResultsActivity.class);
        // The results screen receives the quiz page and the correct answers under the base
        // library's extra keys.
        finish.putExtra("stormui.page", page);
        finish.putExtra("storm_quiz.results", getCorrectAnswers());
        startActivity(finish);
    }

    @Override
    protected void updateProgress(int percent) {
        // The coloured view is the completed share and the grey view the rest.
        View viewGood = new View(this);
        viewGood.setBackgroundColor(getResources().getColor(R.color.arc_red));

        View viewBad = new View(this);
        viewBad.setBackgroundColor(Color.LTGRAY);

        LinearLayout.LayoutParams bad, good;
        // A zero width lets the weights divide the full bar: percent 30 gives good weight 30 and
        // bad weight 70, so red fills 30% of it.
        bad = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        good = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        bad.weight = 100 - percent;
        good.weight = percent;

        ((LinearLayout) findViewById(R.id.progress_indicator)).removeAllViews();
        ((LinearLayout) findViewById(R.id.progress_indicator)).addView(viewGood, good);
        ((LinearLayout) findViewById(R.id.progress_indicator)).addView(viewBad, bad);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Any exception from up navigation, such as a missing parent declaration, falls back
            // to finishing the activity.
            try {
                NavUtils.navigateUpFromSameTask(this);
            } catch (Exception e) {
                // Fall back to finishing if up navigation fails
                finish();
            }

            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }
}
