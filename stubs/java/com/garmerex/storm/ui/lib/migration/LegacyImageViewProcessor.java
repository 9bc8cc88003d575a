// Stand-in for Storm's legacy image processor: a single image URI or an image list, read as a list.
package com.garmerex.storm.ui.lib.migration;

import com.garmerex.storm.ui.model.property.ImageProperty;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class LegacyImageViewProcessor implements JsonDeserializer<ArrayList<ImageProperty>> {

    @Override
    public ArrayList<ImageProperty> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        ArrayList<ImageProperty> images = new ArrayList<>();
        if (json.isJsonPrimitive()) {
            images.add(new ImageProperty(json.getAsString()));
        } else if (json.isJsonArray()) {
            for (JsonElement image : json.getAsJsonArray()) {
                images.add((ImageProperty) context.deserialize(image, ImageProperty.class));
            }
        }
        return images;
    }
}
