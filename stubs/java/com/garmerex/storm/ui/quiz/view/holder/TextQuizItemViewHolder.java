// Stand-in for Storm's text question holder: the question and a check box an option.
package com.garmerex.storm.ui.quiz.view.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmerex.storm.UiSettings;
import com.garmerex.storm.ui.quiz.model.quiz.TextQuizItem;
import com.garmerex.storm.ui.view.holder.ViewHolder;
import com.garmerex.storm.ui.view.holder.ViewHolderFactory;

public class TextQuizItemViewHolder extends ViewHolder<TextQuizItem> {

    public TextQuizItemViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void populateView(final TextQuizItem model) {
        LinearLayout layout = (LinearLayout) itemView;
        layout.removeAllViews();
        TextView question = new TextView(layout.getContext());
        question.setText(UiSettings.getInstance().getTextProcessor().process(model.getTitle()));
        layout.addView(question);
        for (int i = 0; i < model.getOptions().size(); i++) {
            final Integer option = i;
            CheckBox box = new CheckBox(layout.getContext());
            box.setText(UiSettings.getInstance().getTextProcessor().process(model.getOptions().get(i)));
            box.setChecked(model.getSelected().contains(option));
            box.setOnCheckedChangeListener((button, checked) -> {
                model.getSelected().remove(option);
                if (checked) {
                    model.getSelected().add(option);
                }
            });
            layout.addView(box);
        }
    }

    public static class Factory implements ViewHolderFactory {

        @Override
        public ViewHolder createViewHolder(ViewGroup parent) {
            LinearLayout layout = new LinearLayout(parent.getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            return new TextQuizItemViewHolder(layout);
        }
    }
}
