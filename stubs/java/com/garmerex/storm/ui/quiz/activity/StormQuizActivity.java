// Stand-in for Storm's quiz activity: a quiz page's questions, one at a time.
package com.garmerex.storm.ui.quiz.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.garmerex.storm.R;
import com.garmerex.storm.UiSettings;
import com.garmerex.storm.ui.lib.adapter.StormListAdapter;
import com.garmerex.storm.ui.quiz.model.page.QuizPage;
import com.garmerex.storm.ui.view.holder.ViewHolder;

public class StormQuizActivity extends ActionBarActivity implements View.OnClickListener {

    protected QuizPage page;
    protected QuizPageAdapter pageAdapter;
    protected Button next, previous;
    private ViewGroup question;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.storm_quiz);
        page = (QuizPage) getIntent().getSerializableExtra("stormui.page");
        if (page == null) {
            page = (QuizPage) UiSettings.getInstance().getViewBuilder().buildPage(Uri.parse(getIntent().getStringExtra("stormui.uri")));
        }
        question = (ViewGroup) findViewById(R.id.question);
        next = (Button) findViewById(R.id.next);
        previous = (Button) findViewById(R.id.previous);
        next.setOnClickListener(this);
        previous.setOnClickListener(this);
        pageAdapter = new QuizPageAdapter();
        showQuestion(0);
    }

    private void showQuestion(int position) {
        this.position = position;
        question.removeAllViews();
        question.addView(pageAdapter.views[position]);
        previous.setEnabled(position > 0);
        updateProgress(position * 100 / pageAdapter.getCount());
    }

    @Override
    public void onClick(View view) {
        if (view == previous && position > 0) {
            showQuestion(position - 1);
            onPageSelected(position);
        } else if (view == next && position == pageAdapter.getCount() - 1) {
            finishQuiz();
        } else if (view == next) {
            showQuestion(position + 1);
            onPageSelected(position);
        }
    }

    public void onPageSelected(int position) {
    }

    protected void updateProgress(int percent) {
    }

    public void finishQuiz() {
        finish();
    }

    public boolean[] getCorrectAnswers() {
        boolean[] correct = new boolean[page.getChildren().size()];
        for (int i = 0; i < correct.length; i++) {
            correct[i] = page.getChildren().get(i).isCorrect();
        }
        return correct;
    }

    public class QuizPageAdapter {

        private final View[] views = new View[page.getChildren().size()];

        @SuppressWarnings("unchecked")
        QuizPageAdapter() {
            for (int i = 0; i < views.length; i++) {
                ViewHolder holder = StormListAdapter.createViewHolder(question, page.getChildren().get(i));
                holder.populateView(page.getChildren().get(i));
                views[i] = holder.itemView;
            }
        }

        public int getCount() {
            return views.length;
        }
    }
}
