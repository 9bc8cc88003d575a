// Stand-in for Storm's populator: link views that open through the intent factory.
package com.garmerex.storm.ui.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmerex.storm.UiSettings;
import com.garmerex.storm.ui.model.property.LinkProperty;

import java.util.List;

public class Populator {

    public static void populate(ViewGroup container, List<LinkProperty> links) {
        container.removeAllViews();
        for (int i = 0; links != null && i < links.size(); i++) {
            TextView view = new TextView(container.getContext());
            view.setText(UiSettings.getInstance().getTextProcessor().process(links.get(i).getTitle()));
            bindLink(view, links.get(i));
            container.addView(view);
        }
        container.setVisibility(container.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    public static void bindLink(final View view, final LinkProperty link) {
        view.setOnClickListener(link == null ? null : v -> {
            Intent intent = UiSettings.getInstance().getIntentFactory().getIntentForPageUri(view.getContext(), Uri.parse(link.getDestination()));
            if (intent != null) {
                view.getContext().startActivity(intent);
            }
        });
    }
}
