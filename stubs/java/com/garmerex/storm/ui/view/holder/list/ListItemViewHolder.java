// Stand-in for Storm's list item holder: the title, opening the link on a tap.
package com.garmerex.storm.ui.view.holder.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmerex.storm.UiSettings;
import com.garmerex.storm.ui.model.list.ListItem;
import com.garmerex.storm.ui.view.Populator;
import com.garmerex.storm.ui.view.holder.ViewHolder;
import com.garmerex.storm.ui.view.holder.ViewHolderFactory;

public class ListItemViewHolder extends ViewHolder<ListItem> {

    public ListItemViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void populateView(ListItem model) {
        ((TextView) itemView).setText(UiSettings.getInstance().getTextProcessor().process(model.getTitle()));
        Populator.bindLink(itemView, model.getLink());
    }

    public static class Factory implements ViewHolderFactory {

        @Override
        public ViewHolder createViewHolder(ViewGroup parent) {
            return new ListItemViewHolder(new TextView(parent.getContext()));
        }
    }
}
