package com.garmerex.lib.event;

/**
 * Carries no fields, so only the fact of the click is signalled.
 */
public class EmergencyCountryInfoClickedEvent {

    /**
     * Event that is fired when the user clicks on the country button showing the country
     * in which the emergency number will be displayed.
     */
    public EmergencyCountryInfoClickedEvent() {
    }

}
