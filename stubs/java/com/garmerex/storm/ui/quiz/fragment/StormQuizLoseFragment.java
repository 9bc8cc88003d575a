// Stand-in for Storm's quiz lose screen: retake or go home.
package com.garmerex.storm.ui.quiz.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.garmerex.storm.ui.quiz.model.page.QuizPage;

public class StormQuizLoseFragment extends Fragment implements View.OnClickListener {

    protected Button retake, home;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        retake = new Button(getActivity());
        home = new Button(getActivity());
        return StormQuizWinFragment.createView(getActivity(), this, "_QUIZ_LOSE_TITLE", retake, home);
    }

    public QuizPage getPage() {
        return (QuizPage) getArguments().getSerializable("stormui.page");
    }

    @Override
    public void onClick(View v) {
        getActivity().finish();
    }
}
