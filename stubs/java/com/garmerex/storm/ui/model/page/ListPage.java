// Stand-in for Storm's list page.
package com.garmerex.storm.ui.model.page;

import com.garmerex.storm.ui.model.list.ListItem;

import java.util.ArrayList;
import java.util.List;

public class ListPage extends Page {

    private List<ListItem> children = new ArrayList<>();

    @Override
    public List<ListItem> getChildren() {
        return children;
    }

    public void setChildren(List<ListItem> children) {
        this.children = children;
    }
}
