// Stand-in for Storm's quiz win screen: records the quiz's badge.
package com.garmerex.storm.ui.quiz.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.garmerex.storm.ui.quiz.lib.manager.BadgeManager;
import com.garmerex.storm.ui.quiz.model.page.QuizPage;

public class StormQuizWinFragment extends Fragment implements View.OnClickListener {

    protected Button home;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BadgeManager.getInstance().achieve(getPage().getBadgeId());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        home = new Button(getActivity());
        return createView(getActivity(), this, "_QUIZ_WIN_TITLE", home);
    }

    static View createView(Context context, View.OnClickListener listener, String titleKey, Button... buttons) {
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText(LocalisationHelper.localise(titleKey));
        view.addView(title);
        for (Button button : buttons) {
            button.setOnClickListener(listener);
            view.addView(button);
        }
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
