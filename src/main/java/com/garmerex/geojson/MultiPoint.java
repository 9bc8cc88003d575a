/*
 * A geometry holding a list of positions, kept in order.
 */
package com.garmerex.geojson;

public class MultiPoint extends Geometry<LngLatAlt>
{
	public MultiPoint() {
	}

	public MultiPoint(LngLatAlt... points) {
		super(points);
	}
}
