// Stand-in for Storm's quiz page: its questions and the badge it awards.
package com.garmerex.storm.ui.quiz.model.page;

import com.garmerex.storm.ui.model.page.Page;
import com.garmerex.storm.ui.quiz.model.quiz.QuizItem;

import java.util.ArrayList;
import java.util.List;

public class QuizPage extends Page {

    private List<QuizItem> children = new ArrayList<>();
    private String badgeId;

    @Override
    public List<QuizItem> getChildren() {
        return children;
    }

    public String getBadgeId() {
        return badgeId;
    }
}
