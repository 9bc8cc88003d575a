// Stand-in for Storm's QuizGridItemViewHolder.
package com.garmerex.storm.ui.quiz.view.holder.grid;

import com.garmerex.storm.ui.view.holder.list.ListItemViewHolder;

public class QuizGridItemViewHolder {

    public static class Factory extends ListItemViewHolder.Factory {
    }
}
