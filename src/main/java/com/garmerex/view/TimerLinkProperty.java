package com.garmerex.view;

import com.garmerex.storm.ui.model.property.LinkProperty;

/**
 * Link shown with a timer
 */
public class TimerLinkProperty extends LinkProperty {
}
