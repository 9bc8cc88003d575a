// Stand-in for Storm's QuizCollectionItem.
package com.garmerex.storm.ui.quiz.model.list.collection;

import com.garmerex.storm.ui.model.list.ListItem;

public class QuizCollectionItem extends ListItem {
}
