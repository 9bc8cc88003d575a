// Stand-in for Storm's SliderQuizItem.
package com.garmerex.storm.ui.quiz.model.quiz;

public class SliderQuizItem extends TextQuizItem {
}
