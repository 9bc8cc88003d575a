package com.garmerex.geojson;

/**
 * An ordered list of points, stored the same way its MultiPoint superclass stores them.
 */
public class LineString extends MultiPoint
{
	public LineString() {
		super();
	}

	/**
	 * Constructs a new LineString
	 *
	 * @param points The points
	 */
	public LineString(LngLatAlt... points) {
		super(points);
	}

}
