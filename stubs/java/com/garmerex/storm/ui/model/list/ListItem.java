// Stand-in for Storm's list item: a title and a link.
package com.garmerex.storm.ui.model.list;

import com.garmerex.storm.ui.model.Model;
import com.garmerex.storm.ui.model.property.LinkProperty;
import com.garmerex.storm.ui.model.property.TextProperty;

public class ListItem extends Model {

    private TextProperty title;
    private LinkProperty link;

    public TextProperty getTitle() {
        return title;
    }

    public LinkProperty getLink() {
        return link;
    }
}
