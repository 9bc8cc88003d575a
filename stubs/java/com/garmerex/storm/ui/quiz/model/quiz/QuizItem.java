// Stand-in for Storm's quiz question.
package com.garmerex.storm.ui.quiz.model.quiz;

import com.garmerex.storm.ui.model.Model;
import com.garmerex.storm.ui.model.property.TextProperty;

public class QuizItem extends Model {

    private TextProperty title;

    public TextProperty getTitle() {
        return title;
    }

    public boolean isCorrect() {
        return false;
    }
}
