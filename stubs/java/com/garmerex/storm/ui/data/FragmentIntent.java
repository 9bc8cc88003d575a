// Stand-in for Storm's fragment intent: a fragment class and its arguments.
package com.garmerex.storm.ui.data;

import android.os.Bundle;

public class FragmentIntent {

    private Class fragment;
    private final Bundle arguments;

    public FragmentIntent(Class fragment, String title, Bundle arguments) {
        this.fragment = fragment;
        this.arguments = arguments != null ? arguments : new Bundle();
    }

    public Class getFragment() {
        return fragment;
    }

    public void setFragment(Class fragment) {
        this.fragment = fragment;
    }

    public Bundle getArguments() {
        return arguments;
    }
}
