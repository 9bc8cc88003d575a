package com.garmerex.geojson;

import java.util.List;

/**
 * A polygon: its outer ring first, then its holes
 */
public class Polygon extends Geometry<List<LngLatAlt>>
{
	public Polygon() {
	}

	@Override
	public boolean contains(Point point) {
		return GeoJson.pointInPolygon(coordinates, point);
	}
}
