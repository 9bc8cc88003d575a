// Stand-in for Storm's QuizCollectionItemViewHolder.
package com.garmerex.storm.ui.quiz.view.holder.list;

import com.garmerex.storm.ui.view.holder.list.ListItemViewHolder;

public class QuizCollectionItemViewHolder {

    public static class Factory extends ListItemViewHolder.Factory {
    }
}
