// Stand-in for Storm's list: a group of list items.
package com.garmerex.storm.ui.model.list;

import java.util.ArrayList;

public class List extends ListItem {

    private java.util.List<ListItem> children = new ArrayList<>();

    public java.util.List<ListItem> getChildren() {
        return children;
    }
}
