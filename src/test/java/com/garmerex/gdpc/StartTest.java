/*
 * Smoke test that MainActivity starts and shows the word "Learn" somewhere on screen. It walks the
 * whole view tree from the decor view and gathers the text of every visible TextView, one per
 * line. It prints the result before asserting on it.
 */
package com.garmerex.gdpc;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void start() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        // Printed so that a failing run shows which texts were actually on screen.
        System.out.println(texts);
        assertTrue(texts.toString().contains("Learn"));
    }

    /**
     * Depth-first walk. A view that is not VISIBLE (INVISIBLE or GONE) stops the walk for its
     * whole subtree, so text inside a hidden container is never collected even if the child itself
     * is visible. Empty texts are skipped so they add no blank lines.
     */
    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
