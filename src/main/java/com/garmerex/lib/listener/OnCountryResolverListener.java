package com.garmerex.lib.listener;

/**
 * Receives the country code that a location resolved to
 */
public interface OnCountryResolverListener
{
    void onCountryResolved(String iso2Code);
}
