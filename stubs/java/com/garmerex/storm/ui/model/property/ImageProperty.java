// Stand-in for Storm's image property.
package com.garmerex.storm.ui.model.property;

import java.io.Serializable;

public class ImageProperty implements Serializable {

    private String src;

    public ImageProperty(String src) {
        this.src = src;
    }

    public String getSrc() {
        return src;
    }
}
