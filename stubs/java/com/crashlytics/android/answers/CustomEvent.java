// Stand-in for Crashlytics Answers' CustomEvent.
package com.crashlytics.android.answers;

public class CustomEvent {

    private final StringBuilder text;

    public CustomEvent(String name) {
        text = new StringBuilder(name);
    }

    public CustomEvent putCustomAttribute(String key, String value) {
        text.append(", ").append(key).append(": ").append(value);
        return this;
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
