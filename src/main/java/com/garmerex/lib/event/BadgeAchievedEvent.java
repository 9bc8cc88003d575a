package com.garmerex.lib.event;

/**
 * Carries no data, so receivers learn only that a badge was achieved.
 */
public class BadgeAchievedEvent {

	/**
	 * Event that is fired when the user achieves a new quiz badge.
	 */
	public BadgeAchievedEvent() {
	}

}
