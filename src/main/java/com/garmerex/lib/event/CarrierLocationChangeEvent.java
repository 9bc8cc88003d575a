package com.garmerex.lib.event;

/**
 * Carries the country code reported for the current network carrier location.
 */
public class CarrierLocationChangeEvent {

    /**
     * Set only by the constructor and returned exactly as passed, including null.
     */
    private String countryCode;

    public CarrierLocationChangeEvent(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
