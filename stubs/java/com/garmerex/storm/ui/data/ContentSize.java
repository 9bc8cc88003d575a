// Stand-in for Storm's content sizes.
package com.garmerex.storm.ui.data;

public enum ContentSize {
    XLARGE
}
