/*
 * Customises the Storm quiz-lost screen: it relabels the retake and home buttons with localised
 * text and sends an analytics event naming the lost badge's page. A retake tap reopens the same
 * quiz from its cached page JSON and finishes the current activity. Every other click goes to the
 * base class.
 */
package com.garmerex.gdpc.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garmerex.lib.helper.AnalyticsHelper;
import com.garmerex.storm.UiSettings;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.garmerex.storm.ui.quiz.fragment.StormQuizLoseFragment;

public class CustomStormQuizLoseFragment extends StormQuizLoseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);

        // retake and home are set up by the base onCreateView, so they can only be relabelled
        // after the super call.
        retake.setText(LocalisationHelper.localise("_TEST_AGAIN"));
        home.setText(LocalisationHelper.localise("_TEST_HOME"));

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);



        AnalyticsHelper.sendEvent(
                "Quiz",
                String.format("Lost %s badge", getPage().getName())
        );
    }

    @Override
    public void onClick(View v) {

        if (v == retake) {

            AnalyticsHelper.sendEvent(
                    "Quiz",
                    String.format("Try again - %s", getPage().getName())
            );

            Intent quizIntent = UiSettings.getInstance().getIntentFactory().
                    getIntentForPageUri(getActivity(), Uri.parse("cache://pages/" + getPage().getId() + ".json"));
            // If the factory yields no intent, nothing happens and the lose screen stays open.
            if (quizIntent != null) {
                getActivity().startActivity(quizIntent);
                getActivity().finish();
            }
        }
        else {
            super.onClick(v);
        }
    }

}
