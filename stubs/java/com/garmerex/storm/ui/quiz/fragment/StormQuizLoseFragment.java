// Stand-in for Storm's quiz lose screen: retake or go home.
package com.garmerex.storm.ui.quiz.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.garmerex.storm.ui.quiz.model.page.QuizPage;

public class StormQuizLoseFragment extends Fragment implements View.OnClickListener {

    protected Button retake, home;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = new LinearLayout(getActivity());
        view.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(getActivity());
        title.setText(LocalisationHelper.localise("_QUIZ_LOSE_TITLE"));
        view.addView(title);
        retake = new Button(getActivity());
        home = new Button(getActivity());
        retake.setOnClickListener(this);
        home.setOnClickListener(this);
        view.addView(retake);
        view.addView(home);
        return view;
    }

    public QuizPage getPage() {
        return (QuizPage) getArguments().getSerializable("stormui.page");
    }

    @Override
    public void onClick(View v) {
        getActivity().finish();
    }
}
