// Stand-in for Storm's quiz intent factory: hands on to the UI intent factory.
package com.garmerex.storm.ui.quiz.lib.factory;

import android.net.Uri;

import com.garmerex.storm.ui.data.FragmentIntent;
import com.garmerex.storm.ui.lib.factory.IntentFactory;

public class QuizIntentFactory {

    private final IntentFactory intentFactory;

    public QuizIntentFactory(IntentFactory intentFactory) {
        this.intentFactory = intentFactory;
    }

    public FragmentIntent getFragmentIntentForPageUri(Uri pageUri) {
        return intentFactory.getFragmentIntentForPageUri(pageUri);
    }
}
