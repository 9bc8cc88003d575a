/*
 * Gson model for a GeoJSON feature collection whose features array is read as the country
 * polygons.
 */
package com.garmerex.model;

import com.google.gson.annotations.SerializedName;

/**
 * Container for country polygons
 */
public class CountryCollection
{
    /**
     *  Country collection
     */
    @SerializedName("features")
    private CountryPolygon[] countries;

    public CountryPolygon[] getCountries()
    {
        return countries;
    }
}
