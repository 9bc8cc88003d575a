/*
 * A single position; the constructor takes longitude before latitude, as GeoJSON orders them.
 */
package com.garmerex.geojson;

public class Point extends GeoJsonObject
{
	private LngLatAlt coordinates;

	public Point(double longitude, double latitude) {
		coordinates = new LngLatAlt(longitude, latitude);
	}

	public LngLatAlt getCoordinates() {
		return coordinates;
	}
}
