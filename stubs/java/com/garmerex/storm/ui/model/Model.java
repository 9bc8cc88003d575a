// Stand-in for Storm's base model: its JSON class name and id.
package com.garmerex.storm.ui.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Model implements Serializable {

    @SerializedName("class")
    protected String className;

    protected String id;

    public String getClassName() {
        return className;
    }

    public String getId() {
        return id;
    }
}
