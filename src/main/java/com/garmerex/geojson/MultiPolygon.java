/*
 * Stores polygons as lists of rings of points, derives a longitude/latitude bounding box from all
 * of their points, and tests whether a point falls inside any of the polygons.
 */
package com.garmerex.geojson;

import java.util.List;

public class MultiPolygon extends Geometry<List<List<LngLatAlt>>> {
	public MultiPolygon() {
		super();
	}

	@Override
	public void finishPopulate() {
		// Null or empty coordinates leave all four bounds at 0.0, so the box is all zeros.
		double latMax = 0.0, latMin = 0.0, lngMin = 0.0, lngMax = 0.0;
		if(getCoordinates() != null && getCoordinates().size() > 0) {
			// Seeding needs a non-empty first ring; points (lng 1, lat 2) and (lng 3, lat -1) give
			// the bbox {1, -1, 3, 2}.
			latMax = getCoordinates().get(0).get(0).get(0).getLatitude();
			latMin = getCoordinates().get(0).get(0).get(0).getLatitude();
			lngMin = getCoordinates().get(0).get(0).get(0).getLongitude();
			lngMax = getCoordinates().get(0).get(0).get(0).getLongitude();

			for (List<List<LngLatAlt>> points : getCoordinates())
			{
				for (List<LngLatAlt> polygons : points)
				{
					for (LngLatAlt point : polygons)
					{
						if (latMax < point.getLatitude())
							latMax = point.getLatitude();

						if (latMin > point.getLatitude())
							latMin = point.getLatitude();

						if (lngMin > point.getLongitude())
							lngMin = point.getLongitude();

						if (lngMax < point.getLongitude())
							lngMax = point.getLongitude();
					}
				}
			}
		}

		double[] bbox = { lngMin, latMin, lngMax, latMax };
		setBbox(bbox);
	}

	public MultiPolygon(Polygon polygon) {
		this();
		this.add(polygon);
	}

	public MultiPolygon add(Polygon polygon) {
		this.coordinates.add(polygon.getCoordinates());
		return this;
	}

	public boolean contains(Point point)
	{
		for (List<List<LngLatAlt>> polygon : coordinates)
		{
			// Stops at the first polygon that holds the point; with no polygons the result is
			// false.
			if (GeoJson.pointInPolygon(polygon, point))
				return true;
		}
		return false;
	}
}
