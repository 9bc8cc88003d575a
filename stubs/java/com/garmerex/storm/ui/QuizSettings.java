// Stand-in for Storm's quiz engine settings.
package com.garmerex.storm.ui;

import com.garmerex.storm.UiSettings;
import com.garmerex.storm.ui.quiz.lib.factory.QuizIntentFactory;

public class QuizSettings {

    private static QuizSettings instance;

    private QuizIntentFactory intentFactory;

    public static QuizSettings getInstance() {
        return instance;
    }

    public QuizIntentFactory getIntentFactory() {
        return intentFactory;
    }

    public static class Builder {

        private final QuizSettings settings = new QuizSettings();

        public Builder(UiSettings uiSettings) {
            settings.intentFactory = new QuizIntentFactory(uiSettings.getIntentFactory());
        }

        public Builder intentFactory(QuizIntentFactory intentFactory) {
            settings.intentFactory = intentFactory;
            return this;
        }

        public QuizSettings build() {
            instance = settings;
            return settings;
        }
    }
}
