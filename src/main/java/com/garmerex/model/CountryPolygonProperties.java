/*
 * Gson model holding the two-letter and three-letter ISO codes, read from each feature's ISO_A2
 * and ISO_A3 properties.
 */
package com.garmerex.model;

import com.google.gson.annotations.SerializedName;

/**
 * Properties used by the polygon data model
 */
public class CountryPolygonProperties
{
    @SerializedName("ISO_A2")
    private String iso2Code;

    @SerializedName("ISO_A3")
    private String iso3Code;

    public String getIso2Code()
    {
        return iso2Code;
    }

    public String getIso3Code()
    {
        return iso3Code;
    }
}
