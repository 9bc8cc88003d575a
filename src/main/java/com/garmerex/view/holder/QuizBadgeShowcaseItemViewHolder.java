/*
 * Fills a LinearLayout with one TextView per badge the BadgeManager lists, each titled through the
 * text processor and left disabled until its badge is achieved.
 */
package com.garmerex.view.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmerex.storm.UiSettings;
import com.garmerex.storm.ui.quiz.lib.manager.BadgeManager;
import com.garmerex.storm.ui.view.holder.ViewHolder;
import com.garmerex.storm.ui.view.holder.ViewHolderFactory;

/**
 * Shows every badge, enabled once achieved
 */
public class QuizBadgeShowcaseItemViewHolder extends ViewHolder<QuizBadgeShowcaseItem> {

    public QuizBadgeShowcaseItemViewHolder(View view) {
        super(view);
    }

    @Override
    public void populateView(QuizBadgeShowcaseItem item) {
        LinearLayout layout = (LinearLayout) itemView;
        // Holders are reused, so without clearing first each bind would append another full set of
        // badges.
        layout.removeAllViews();
        for (BadgeManager.Badge badge : BadgeManager.getInstance().getBadges()) {
            TextView badgeView = new TextView(layout.getContext());
            badgeView.setText(UiSettings.getInstance().getTextProcessor().process(badge.getTitle()));
            // The disabled state is what marks an unachieved badge; how it looks depends on the
            // TextView's default styling.
            badgeView.setEnabled(BadgeManager.getInstance().isAchieved(badge.getId()));
            layout.addView(badgeView);
        }
    }

    public static class Factory implements ViewHolderFactory {

        @Override
        public ViewHolder createViewHolder(ViewGroup parent) {
            return new QuizBadgeShowcaseItemViewHolder(new LinearLayout(parent.getContext()));
        }
    }
}
