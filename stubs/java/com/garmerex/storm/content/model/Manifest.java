// Stand-in for Storm's content manifest.
package com.garmerex.storm.content.model;

import java.util.List;

public class Manifest {

    private List<String> languages;

    public List<String> getLanguages() {
        return languages;
    }
}
