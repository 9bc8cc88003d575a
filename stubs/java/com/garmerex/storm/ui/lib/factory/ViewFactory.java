// Stand-in for Storm's view factory: the model and holder classes for a view name.
package com.garmerex.storm.ui.lib.factory;

import com.garmerex.storm.ui.model.Model;
import com.garmerex.storm.ui.model.list.List;
import com.garmerex.storm.ui.model.list.ListItem;
import com.garmerex.storm.ui.model.list.SpotlightListItem;
import com.garmerex.storm.ui.model.page.GridPage;
import com.garmerex.storm.ui.model.page.ListPage;
import com.garmerex.storm.ui.model.page.TabbedPageCollection;
import com.garmerex.storm.ui.view.holder.ViewHolderFactory;
import com.garmerex.storm.ui.view.holder.list.ListItemViewHolder;

public class ViewFactory {

    public Class<? extends Model> getModelForView(String name) {
        switch (name) {
            case "ListPage":
                return ListPage.class;
            case "GridPage":
                return GridPage.class;
            case "TabbedPageCollection":
                return TabbedPageCollection.class;
            case "List":
                return List.class;
            case "ListItem":
                return ListItem.class;
            case "SpotlightListItem":
                return SpotlightListItem.class;
            default:
                return null;
        }
    }

    public Class<? extends ViewHolderFactory> getHolderForView(String name) {
        return "ListItem".equals(name) || "SpotlightListItem".equals(name) ? ListItemViewHolder.Factory.class : null;
    }
}
