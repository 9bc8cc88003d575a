// Stand-in for Storm's QuizGridItem.
package com.garmerex.storm.ui.quiz.model.grid;

import com.garmerex.storm.ui.model.list.ListItem;

public class QuizGridItem extends ListItem {
}
