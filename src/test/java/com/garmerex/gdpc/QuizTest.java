/*
 * Robolectric tests for taking a quiz and for what follows it. The quiz is opened from its cache
 * page and answered by clicking options. Its results intent is replayed into QuizResultsActivity
 * to check the win or lose fragment. Badges, the pass count on the Tests tab, retaking a lost quiz
 * and the rate-the-app dialog after three wins are also checked.
 */
package com.garmerex.gdpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmerex.gdpc.fa.R;
import com.garmerex.gdpc.fragment.CustomStormQuizLoseFragment;
import com.garmerex.gdpc.fragment.CustomStormQuizWinFragment;
import com.garmerex.gdpc.fragment.LandingTabbedFragment;
import com.garmerex.storm.UiSettings;
import com.garmerex.storm.ui.quiz.lib.manager.BadgeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    private static QuizContentActivity openQuiz() {
        Intent intent = UiSettings.getInstance().getIntentFactory().getIntentForPageUri(RuntimeEnvironment.getApplication(), Uri.parse("cache://pages/quiz.json"));
        return Robolectric.buildActivity(QuizContentActivity.class, intent).setup().get();
    }

    private static String text(QuizContentActivity quiz, int id) {
        return ((TextView) quiz.findViewById(id)).getText().toString();
    }

    /** Answers each question with the option given (0 right, 1 wrong, -1 none) and shows the results. */
    private static Fragment takeQuiz(int... options) {
        // Each run opens a fresh quiz activity, so earlier answers don't carry over.
        QuizContentActivity quiz = openQuiz();
        for (int option : options) {
            // A negative option skips the click, leaving the question unanswered. Option n is
            // child n + 1 of the question's first child.
            if (option >= 0) {
                ((ViewGroup) ((ViewGroup) quiz.findViewById(R.id.question)).getChildAt(0)).getChildAt(option + 1).performClick();
            }
            // Next is clicked on every question; on the last it reads Finish and starts the
            // results activity.
            quiz.findViewById(R.id.next).performClick();
        }
        // The results intent is replayed into QuizResultsActivity, and the fragment it shows is
        // returned.
        Intent results = shadowOf(quiz).getNextStartedActivity();
        QuizResultsActivity activity = Robolectric.buildActivity(QuizResultsActivity.class, results).setup().get();
        return activity.getFragmentManager().findFragmentById(R.id.fragment_holder);
    }

    @Test
    public void quizIsTakenAndWon() {
        QuizContentActivity quiz = openQuiz();
        assertEquals("Question 1 of 2", text(quiz, R.id.question_number));
        assertEquals("Next", text(quiz, R.id.next));
        assertEquals("Back", text(quiz, R.id.previous));
        LinearLayout progress = (LinearLayout) quiz.findViewById(R.id.progress_indicator);
        // The weight of the first progress child grows as the quiz moves on; it is compared before
        // and after Next.
        float start = ((LinearLayout.LayoutParams) progress.getChildAt(0).getLayoutParams()).weight;
        quiz.findViewById(R.id.next).performClick();
        assertEquals("Question 2 of 2", text(quiz, R.id.question_number));
        assertEquals("Finish", text(quiz, R.id.next));
        assertTrue(((LinearLayout.LayoutParams) progress.getChildAt(0).getLayoutParams()).weight > start);
        // The home menu item finishes the quiz activity.
        quiz.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(quiz.isFinishing());

        Fragment result = takeQuiz(0, 0);
        assertTrue(result instanceof CustomStormQuizWinFragment);
        // Winning the quiz marks its badge, "bleeding", as achieved.
        assertTrue(BadgeManager.getInstance().isAchieved("bleeding"));
        // home goes back
        ((ViewGroup) result.getView()).getChildAt(1).performClick();
        assertTrue(result.getActivity().isFinishing());
    }

    @Test
    public void wonBadgeShowsOnTheTestsTab() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        LandingTabbedFragment tabs = (LandingTabbedFragment) main.getFragmentManager().findFragmentById(R.id.fragment_holder);
        // Page 3 is the Tests tab; its list is the second child fragment.
        tabs.getViewPager().setCurrentItem(3);
        RecyclerView list = (RecyclerView) tabs.getChildFragmentManager().getFragments().get(1).getView();
        // Before any win the badge is disabled and no test counts as passed.
        assertFalse(((ViewGroup) list.getChildAt(0)).getChildAt(0).isEnabled());
        assertEquals("0 of 2 tests passed", ((TextView) list.getChildAt(1)).getText().toString());

        // The same list updates after a win with no restart: the badge becomes enabled and the
        // count rises to 1.
        takeQuiz(0, 0);
        TextView badge = (TextView) ((ViewGroup) list.getChildAt(0)).getChildAt(0);
        assertEquals("Bleeding badge", badge.getText().toString());
        assertTrue(badge.isEnabled());
        assertEquals("1 of 2 tests passed", ((TextView) list.getChildAt(1)).getText().toString());
    }

    @Test
    public void lostQuizCanBeRetaken() {
        CustomStormQuizLoseFragment lose = (CustomStormQuizLoseFragment) takeQuiz(0, 1);
        ViewGroup view = (ViewGroup) lose.getView();
        assertEquals("Try again", ((TextView) view.getChildAt(1)).getText().toString());
        // The lose screen's first action restarts the quiz and finishes the results activity.
        view.getChildAt(1).performClick();
        Intent retake = shadowOf(lose.getActivity()).getNextStartedActivity();
        assertEquals(QuizContentActivity.class.getName(), retake.getComponent().getClassName());
        assertTrue(lose.getActivity().isFinishing());
    }

    @Test
    public void oneWrongOrUnansweredLoses() {
        // A wrong first answer, or an unanswered second one, loses: QuizResultsActivity needs
        // every result to be true.
        assertTrue(takeQuiz(1, 0) instanceof CustomStormQuizLoseFragment);
        assertTrue(takeQuiz(0, -1) instanceof CustomStormQuizLoseFragment);
    }

    @Test
    public void rateDialogOnTheThirdWinUntilDeclined() {
        takeQuiz(0, 0);
        takeQuiz(0, 0);
        // Two wins are not enough to show the rate dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        takeQuiz(0, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Enjoying First Aid?", shadowOf(dialog).getTitle().toString());
        // Accepting opens the store page for the app's package, after the main looper runs.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.garmerex.gdpc.fa", market.getDataString());

        // Setting the counter to 2 makes the next win show the dialog again, as the third win did.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("rate_this_app", 2).commit();
        takeQuiz(0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Declining stores dont_rate_this_app.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean("dont_rate_this_app", false));
        // After a reset and the same counter, a win shows no dialog, because the decline is kept.
        ShadowAlertDialog.reset();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("rate_this_app", 2).commit();
        takeQuiz(0, 0);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
