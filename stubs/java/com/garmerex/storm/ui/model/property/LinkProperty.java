// Stand-in for Storm's link property: a title and a destination URI.
package com.garmerex.storm.ui.model.property;

import com.garmerex.storm.ui.model.Model;

public class LinkProperty extends Model {

    private TextProperty title;
    private String destination;

    public TextProperty getTitle() {
        return title;
    }

    public String getDestination() {
        return destination;
    }
}
