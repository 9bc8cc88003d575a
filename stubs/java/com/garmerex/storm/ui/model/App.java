// Stand-in for Storm's app model: the landing vector and the page descriptors.
package com.garmerex.storm.ui.model;

import com.garmerex.storm.ui.model.descriptor.PageDescriptor;

import java.io.Serializable;
import java.util.List;

public class App implements Serializable {

    private String vector;
    private List<PageDescriptor> map;

    public String getVector() {
        return vector;
    }

    public PageDescriptor findPageDescriptor(String name) {
        for (PageDescriptor descriptor : map) {
            if (name.equals(descriptor.getName())) {
                return descriptor;
            }
        }
        return null;
    }
}
