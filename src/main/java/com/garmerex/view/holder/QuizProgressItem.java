package com.garmerex.view.holder;

import com.garmerex.storm.ui.model.list.ListItem;

/**
 * Progress through the quizzes
 */
public class QuizProgressItem extends ListItem {
}
