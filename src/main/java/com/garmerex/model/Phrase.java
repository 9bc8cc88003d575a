package com.garmerex.model;

import com.garmerex.storm.ui.model.property.TextProperty;

import java.util.List;

/**
 * Data model for phrases on the cross border screen
 */
public class Phrase
{
    /**
     * Title text
     */
    private TextProperty phrase;

    /**
     * Translations for all languages
     */
    private List<Translation> translations;

    /**
     * The title and translations come only from the data. Nothing here fills in a missing
     * language.
     */
    public TextProperty getPhrase()
    {
        return phrase;
    }

    /**
     * The list may be null when the phrase has no translations.
     */
    public List<Translation> getTranslations()
    {
        return translations;
    }
}
