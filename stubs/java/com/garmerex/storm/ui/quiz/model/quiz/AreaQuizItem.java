// Stand-in for Storm's AreaQuizItem.
package com.garmerex.storm.ui.quiz.model.quiz;

public class AreaQuizItem extends TextQuizItem {
}
