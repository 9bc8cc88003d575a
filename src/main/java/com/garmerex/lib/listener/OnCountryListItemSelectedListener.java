package com.garmerex.lib.listener;

import com.garmerex.model.Country;

/**
 * Receives the country chosen from the country list
 */
public interface OnCountryListItemSelectedListener
{
    void onCountrySelected(Country country);
}
