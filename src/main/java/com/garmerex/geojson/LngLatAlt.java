/*
 * A longitude and latitude pair with no setters, which the GeoJson reader builds from the first
 * two entries of a position array.
 */
package com.garmerex.geojson;

import java.io.Serializable;

public class LngLatAlt implements Serializable
{
	private double longitude;
	private double latitude;

	public LngLatAlt(double longitude, double latitude) {
		this.longitude = longitude;
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public double getLatitude() {
		return latitude;
	}
}
