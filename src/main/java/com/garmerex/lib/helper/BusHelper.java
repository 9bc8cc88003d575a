/*
 * Creates one Otto Bus lazily on first request and returns that same bus to every later caller.
 */
package com.garmerex.lib.helper;

import com.squareup.otto.Bus;

/**
 * Holds the app's event bus
 */
public class BusHelper
{
    private static Bus sBus;

    public static Bus getInstance()
    {
        if(sBus == null)
        {
            sBus = new Bus();
        }
        return sBus;
    }
}
