// Stand-in for Storm's language text processor: a key to its text.
package com.garmerex.storm.language.lib.processor;

import com.garmerex.storm.language.lib.helper.LocalisationHelper;

public class LanguageTextProcessor {

    public String process(String text) {
        return text == null ? null : LocalisationHelper.localise(text);
    }
}
