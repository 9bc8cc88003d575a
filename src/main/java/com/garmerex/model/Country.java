package com.garmerex.model;

import com.garmerex.storm.ui.model.property.LinkProperty;
import com.garmerex.storm.ui.model.property.TextProperty;

import java.util.List;

/**
 * Used to describe each country in the cross borders data
 */
public class Country
{
    /**
     * Title text
     */
    private TextProperty country;

    /**
     * ISO 2 Char country code
     */
    private String code;

    /**
     * Emergency contacts list
     */
    private List<Contact> contacts;

    /**
     * Clickable links
     */
    private List<LinkProperty> links;

    /**
     * Phrases for the country
     */
    private List<Phrase> phrases;

    /**
     * Fields are only read here. Any list may be null when the country data omits it.
     */
    public TextProperty getCountry()
    {
        return country;
    }

    /**
     * The comment on the field says the code holds two letters.
     */
    public String getCode()
    {
        return code;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<Contact> getContacts()
    {
        return contacts;
    }

    public List<LinkProperty> getLinks()
    {
        return links;
    }

    public List<Phrase> getPhrases()
    {
        return phrases;
    }
}
