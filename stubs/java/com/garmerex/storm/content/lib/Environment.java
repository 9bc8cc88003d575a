// Stand-in for Storm's content environments.
package com.garmerex.storm.content.lib;

public enum Environment {
    LIVE, TEST
}
