package com.garmerex.model;

import com.garmerex.geojson.GeoJsonObject;

/**
 * Polygon data model for a single country
 */
public class CountryPolygon
{
    /**
     * Properties for the country
     */
    private CountryPolygonProperties properties;

    /**
     * Geo polygon for the country
     */
    private GeoJsonObject geometry;

    /**
     * Both getters return null when the feature omits properties or geometry.
     */
    public CountryPolygonProperties getProperties()
    {
        return properties;
    }

    /**
     * The geometry type is not fixed here. It is whatever GeoJsonObject subtype the feature holds.
     */
    public GeoJsonObject getGeometry()
    {
        return geometry;
    }
}
