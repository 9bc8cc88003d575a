// Stand-in for Storm's text processor: a text property's key or text.
package com.garmerex.storm.ui.lib.processor;

import com.garmerex.storm.ui.model.property.TextProperty;

public class TextProcessor {

    public String process(TextProperty textProperty) {
        return textProperty == null ? null : textProperty.getContent();
    }
}
