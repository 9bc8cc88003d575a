package com.garmerex.model;

/**
 * Translations used in cross borders phrases
 */
public class Translation
{
    /**
     * Language code
     */
    private String code;

    /**
     * Translated string
     */
    private String text;

    /**
     * Code pairs with text, one entry per language of the phrase.
     */
    public String getCode()
    {
        return code;
    }

    public String getText()
    {
        return text;
    }
}
