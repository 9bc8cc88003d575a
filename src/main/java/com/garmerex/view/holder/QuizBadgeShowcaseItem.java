package com.garmerex.view.holder;

import com.garmerex.storm.ui.model.list.ListItem;

/**
 * Showcase of the quiz badges
 */
public class QuizBadgeShowcaseItem extends ListItem {
}
