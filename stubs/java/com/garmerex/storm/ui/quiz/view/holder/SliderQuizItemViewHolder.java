// Stand-in for Storm's SliderQuizItemViewHolder.
package com.garmerex.storm.ui.quiz.view.holder;

public class SliderQuizItemViewHolder {

    public static class Factory extends TextQuizItemViewHolder.Factory {
    }
}
