/*
 * Robolectric tests for the tabbed landing screen shown by MainActivity. They cover tab titles and
 * icons, the toolbar hiding and showing as the first tab's list scrolls, and the developer-mode
 * toolbar background. The rest covers the dismissible cards at the top of the first tab.
 * Dismissals are kept in shared preferences, so cards stay gone on a later start.
 */
package com.garmerex.gdpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmerex.gdpc.fa.R;
import com.garmerex.gdpc.fragment.LandingFragment;
import com.garmerex.gdpc.fragment.LandingTabbedFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LandingTest {

    private static LandingTabbedFragment start() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        return (LandingTabbedFragment) activity.getFragmentManager().findFragmentById(R.id.fragment_holder);
    }

    /**
     * Each tab's page is a child fragment whose view is its list. The index is the fragment's
     * position in the child fragment manager.
     */
    private static RecyclerView list(LandingTabbedFragment tabs, int position) {
        return (RecyclerView) tabs.getChildFragmentManager().getFragments().get(position).getView();
    }

    @Test
    public void landingShowsTabsWithIconsAndTheToolbarAsActionBar() {
        LandingTabbedFragment tabs = start();
        LinearLayout indicator = (LinearLayout) tabs.getView().findViewById(R.id.indicator);
        String[] titles = {"Learn", "Prepare", "Emergency", "Tests"};
        for (int i = 0; i < titles.length; i++) {
            TextView tab = (TextView) indicator.getChildAt(i);
            assertEquals(titles[i], tab.getText().toString());
            // Index 1 of the compound drawables is the top one, so each tab shows its icon above
            // its title.
            assertNotNull(((BitmapDrawable) tab.getCompoundDrawables()[1]).getBitmap());
        }
        // The action bar takes its title from the first tab.
        assertEquals("Learn", tabs.getActivity().getActionBar().getTitle());
        assertTrue(tabs.getChildFragmentManager().getFragments().get(0) instanceof LandingFragment);

        // the toolbar hides as the list scrolls down and comes back at the top
        RecyclerView list = list(tabs, 0);
        // Scrolling down 1000 and letting the main loop run for a second lets the toolbar move. A
        // negative translation means it has moved up, out of view.
        list.scrollTo(0, 1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(tabs.getToolbarContainer().getTranslationY() < 0);
        list.scrollTo(0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Back at the top, the toolbar returns fully to its place, with a translation of exactly
        // 0.
        assertEquals(0f, tabs.getToolbarContainer().getTranslationY(), 0f);
    }

    @Test
    public void developerModeMarksTheToolbar() {
        // The developer_mode preference must be set before MainActivity starts, as it is read when
        // the toolbar is set up.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("developer_mode", true).commit();
        LandingTabbedFragment tabs = start();
        assertEquals(R.drawable.ab_solid_developer, shadowOf(tabs.getToolbar().getBackground()).getCreatedFromResId());
    }

    @Test
    public void cardsLeadTheFirstTabUntilDismissed() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        LandingTabbedFragment tabs = start();
        ViewGroup card = (ViewGroup) list(tabs, 0).getChildAt(0);
        // The emergency card leads the first tab; child 1 of the card is its title.
        assertEquals("In an emergency", ((TextView) card.getChildAt(1)).getText().toString());

        // its action dismisses it and shows the emergency tab; the language card follows
        card.getChildAt(3).performClick();
        assertTrue(preferences.getBoolean("emergency_card", false));
        assertEquals(2, tabs.getViewPager().getCurrentItem());
        // With the emergency card dismissed, the language card moves to the first row.
        card = (ViewGroup) list(tabs, 0).getChildAt(0);
        assertEquals("Language", ((TextView) card.getChildAt(1)).getText().toString());

        card.getChildAt(3).performClick();
        Intent settings = shadowOf(tabs.getActivity()).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        // The language card's action opens SettingsActivity with edit_language set.
        assertTrue(settings.getBooleanExtra("edit_language", false));

        // Child 4 asks to dismiss the card. The positive button confirms, and idling the main
        // looper runs the work it posted before the preference is checked.
        card.getChildAt(4).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(preferences.getBoolean("language_card", false));
        // With both cards gone, the first row is the page's own content.
        assertEquals("Be ready for an emergency", ((TextView) list(tabs, 0).getChildAt(0)).getText().toString());

        // neither card comes back on the next start
        tabs = start();
        assertEquals("Be ready for an emergency", ((TextView) list(tabs, 0).getChildAt(0)).getText().toString());
    }
}
