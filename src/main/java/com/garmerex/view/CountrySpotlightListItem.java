/*
 * A list item holding one country's name, taken from the Country at construction, for the
 * spotlight row that CountrySpotlightItemViewHolder renders.
 */
package com.garmerex.view;

import com.garmerex.model.Country;
import com.garmerex.storm.ui.model.list.ListItem;
import com.garmerex.storm.ui.model.property.TextProperty;

/**
 * Spotlight for the country the user is in
 */
public class CountrySpotlightListItem extends ListItem {

    private TextProperty countryName;

    public CountrySpotlightListItem(Country country) {
        countryName = country.getCountry();
    }

    public TextProperty getCountryName() {
        return countryName;
    }
}
