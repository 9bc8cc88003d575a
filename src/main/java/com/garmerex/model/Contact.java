package com.garmerex.model;

import com.garmerex.storm.ui.model.property.TextProperty;

/**
 * Holds an emergency/important contact for a country
 */
public class Contact
{
    /**
     * Title text
     */
    private TextProperty title;

    /**
     * Contact number
     */
    private String number;

    /**
     * Nothing in this class sets its fields, so each getter returns null unless the data supplied
     * a value.
     */
    public TextProperty getTitle()
    {
        return title;
    }

    public String getNumber()
    {
        return number;
    }
}
