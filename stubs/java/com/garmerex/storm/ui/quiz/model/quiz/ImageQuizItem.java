// Stand-in for Storm's ImageQuizItem.
package com.garmerex.storm.ui.quiz.model.quiz;

public class ImageQuizItem extends TextQuizItem {
}
