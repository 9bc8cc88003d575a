/*
 * Shows quiz progress as one TextView, counting the badges the BadgeManager reports as achieved
 * and placing that count and the total number of badges into the localised _QUIZ_PROGRESS string.
 */
package com.garmerex.view.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.garmerex.storm.language.lib.processor.Mapping;
import com.garmerex.storm.ui.quiz.lib.manager.BadgeManager;
import com.garmerex.storm.ui.view.holder.ViewHolder;
import com.garmerex.storm.ui.view.holder.ViewHolderFactory;

/**
 * Shows how many of the quizzes have been passed
 */
public class QuizProgressItemViewHolder extends ViewHolder<QuizProgressItem> {

    public QuizProgressItemViewHolder(View view) {
        super(view);
    }

    @Override
    public void populateView(QuizProgressItem item) {
        int passed = 0;
        // E.g. two achieved badges out of five give PASSED 2 and TOTAL 5; the badge list is
        // fetched once here and again for the total.
        for (BadgeManager.Badge badge : BadgeManager.getInstance().getBadges()) {
            if (BadgeManager.getInstance().isAchieved(badge.getId())) {
                passed++;
            }
        }
        ((TextView) itemView).setText(LocalisationHelper.localise("_QUIZ_PROGRESS",
                new Mapping("PASSED", passed),
                new Mapping("TOTAL", BadgeManager.getInstance().getBadges().size())));
    }

    public static class Factory implements ViewHolderFactory {

        @Override
        public ViewHolder createViewHolder(ViewGroup parent) {
            return new QuizProgressItemViewHolder(new TextView(parent.getContext()));
        }
    }
}
