/*
 * Renders a Card in a vertical LinearLayout that the holder builds in code: image, title, message,
 * then positive and negative buttons. Each populateView call passes the card's texts through the
 * shared text processor and installs that card's listeners, replacing whatever a recycled row held
 * before.
 */
package com.garmerex.view.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmerex.storm.UiSettings;
import com.garmerex.storm.ui.lib.processor.TextProcessor;
import com.garmerex.storm.ui.view.holder.ViewHolder;
import com.garmerex.storm.ui.view.holder.ViewHolderFactory;
import com.garmerex.view.Card;

public class CardViewHolder extends ViewHolder<Card> {

    private ImageView image;
    private TextView title, message;
    private Button positive, negative;

    public CardViewHolder(LinearLayout view) {
        super(view);
        // The views are added once, in this order, and the fields keep references to them so
        // populateView needs no lookups.
        view.setOrientation(LinearLayout.VERTICAL);
        view.addView(image = new ImageView(view.getContext()));
        view.addView(title = new TextView(view.getContext()));
        view.addView(message = new TextView(view.getContext()));
        view.addView(positive = new Button(view.getContext()));
        view.addView(negative = new Button(view.getContext()));
    }

    @Override
    public void populateView(Card card) {
        TextProcessor processor = UiSettings.getInstance().getTextProcessor();
        // An image resource of 0, the default when none was set, leaves the image empty.
        image.setImageResource(card.getImageRes());
        title.setText(processor.process(card.getTitle()));
        message.setText(processor.process(card.getMessage()));
        positive.setText(processor.process(card.getPositiveActionText()));
        negative.setText(processor.process(card.getNegativeActionText()));
        positive.setOnClickListener(card.getOnPositiveActionClickListener());
        negative.setOnClickListener(card.getOnNegativeActionClickListener());
    }

    public static class Factory implements ViewHolderFactory {

        @Override
        public ViewHolder createViewHolder(ViewGroup parent) {
            return new CardViewHolder(new LinearLayout(parent.getContext()));
        }
    }
}
