// Stand-in for Storm's ImageQuizItemViewHolder.
package com.garmerex.storm.ui.quiz.view.holder;

public class ImageQuizItemViewHolder {

    public static class Factory extends TextQuizItemViewHolder.Factory {
    }
}
