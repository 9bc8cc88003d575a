// Stand-in for Storm's text question: options, the right ones and the chosen ones.
package com.garmerex.storm.ui.quiz.model.quiz;

import com.garmerex.storm.ui.model.property.TextProperty;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class TextQuizItem extends QuizItem {

    private List<TextProperty> options = new ArrayList<>();
    private List<Integer> answer = new ArrayList<>();
    private ArrayList<Integer> selected = new ArrayList<>();

    public List<TextProperty> getOptions() {
        return options;
    }

    public ArrayList<Integer> getSelected() {
        return selected;
    }

    @Override
    public boolean isCorrect() {
        return new HashSet<>(answer).equals(new HashSet<>(selected));
    }
}
