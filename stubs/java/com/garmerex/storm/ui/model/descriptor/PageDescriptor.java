// Stand-in for Storm's page descriptor: where a page is and its type.
package com.garmerex.storm.ui.model.descriptor;

import java.io.Serializable;

public class PageDescriptor implements Serializable {

    private String src;
    private String type;
    private String name;

    public PageDescriptor() {
    }

    public PageDescriptor(String src, String type) {
        this.src = src;
        this.type = type;
    }

    public String getSrc() {
        return src;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
