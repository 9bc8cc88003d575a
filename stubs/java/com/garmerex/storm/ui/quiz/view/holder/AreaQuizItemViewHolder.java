// Stand-in for Storm's AreaQuizItemViewHolder.
package com.garmerex.storm.ui.quiz.view.holder;

public class AreaQuizItemViewHolder {

    public static class Factory extends TextQuizItemViewHolder.Factory {
    }
}
