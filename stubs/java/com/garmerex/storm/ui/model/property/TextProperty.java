// Stand-in for Storm's text property: a language key or a text.
package com.garmerex.storm.ui.model.property;

import java.io.Serializable;

public class TextProperty implements Serializable {

    private String content;

    public TextProperty(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
