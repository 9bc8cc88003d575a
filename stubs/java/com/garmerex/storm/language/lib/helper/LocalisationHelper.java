// Stand-in for Storm's localisation helper: keys to texts, in strings and view trees.
package com.garmerex.storm.language.lib.helper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmerex.storm.LanguageSettings;
import com.garmerex.storm.language.lib.processor.Mapping;

public class LocalisationHelper {

    public static String localise(String key, Mapping... mappings) {
        String text = LanguageSettings.getInstance().getValue(key);
        if (text == null) {
            text = key;
        }
        for (Mapping mapping : mappings) {
            text = text.replace("{" + mapping.getKey() + "}", String.valueOf(mapping.getValue()));
        }
        return text;
    }

    public static void localise(View view) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setText(localise(textView.getText().toString()));
            if (textView.getHint() != null) {
                textView.setHint(localise(textView.getHint().toString()));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                localise(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
