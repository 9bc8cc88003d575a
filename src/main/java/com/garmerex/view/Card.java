/*
 * A list item model for a card whose title, message and two button labels are stored as
 * TextProperty values built from strings, along with an image resource and one click listener per
 * button, all of which CardViewHolder applies when binding.
 */
package com.garmerex.view;

import android.view.View;

import com.garmerex.storm.ui.model.list.ListItem;
import com.garmerex.storm.ui.model.property.TextProperty;

/**
 * A dismissable card at the top of a list: language keys for its texts, and its two actions
 */
public class Card extends ListItem {

    /**
     * Each setter wraps its string in a new TextProperty, so what appears on screen is what the
     * text processor makes of that string, e.g. a language key.
     */
    private TextProperty title, message, positiveActionText, negativeActionText;
    /**
     * Stays 0 until setImageRes is called.
     */
    private int imageRes;
    /**
     * Transient, so serialisation skips the listeners and a card restored that way has none.
     */
    private transient View.OnClickListener onPositiveActionClickListener, onNegativeActionClickListener;

    public void setId(String id) {
        // id is a field inherited from ListItem.
        this.id = id;
    }

    @Override
    public TextProperty getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = new TextProperty(title);
    }

    public TextProperty getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = new TextProperty(message);
    }

    public int getImageRes() {
        return imageRes;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public TextProperty getPositiveActionText() {
        return positiveActionText;
    }

    public void setPositiveActionText(String positiveActionText) {
        this.positiveActionText = new TextProperty(positiveActionText);
    }

    public TextProperty getNegativeActionText() {
        return negativeActionText;
    }

    public void setNegativeActionText(String negativeActionText) {
        this.negativeActionText = new TextProperty(negativeActionText);
    }

    public View.OnClickListener getOnPositiveActionClickListener() {
        return onPositiveActionClickListener;
    }

    public void setOnPositiveActionClickListener(View.OnClickListener onPositiveActionClickListener) {
        this.onPositiveActionClickListener = onPositiveActionClickListener;
    }

    public View.OnClickListener getOnNegativeActionClickListener() {
        return onNegativeActionClickListener;
    }

    public void setOnNegativeActionClickListener(View.OnClickListener onNegativeActionClickListener) {
        this.onNegativeActionClickListener = onNegativeActionClickListener;
    }
}
