// Stand-in for Storm's tab descriptor: a page with its tab title and icon.
package com.garmerex.storm.ui.model.descriptor;

import com.garmerex.storm.ui.model.property.ImageProperty;
import com.garmerex.storm.ui.model.property.TextProperty;

import java.util.ArrayList;

public class TabbedPageDescriptor extends PageDescriptor {

    private TextProperty title;
    private ArrayList<ImageProperty> image;

    public TextProperty getTitle() {
        return title;
    }

    public ArrayList<ImageProperty> getImage() {
        return image;
    }
}
