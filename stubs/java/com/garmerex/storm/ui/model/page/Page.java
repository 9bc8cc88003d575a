// Stand-in for Storm's page model.
package com.garmerex.storm.ui.model.page;

import com.garmerex.storm.ui.model.Model;
import com.garmerex.storm.ui.model.property.TextProperty;

import java.util.List;

public abstract class Page extends Model {

    private TextProperty title;
    private String name;

    public TextProperty getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public abstract List<? extends Model> getChildren();
}
