/*
 * Base of geometries whose coordinates form a list, filled from constructor arguments or by Gson;
 * getCoordinates hands out that same list.
 */
package com.garmerex.geojson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class Geometry<T> extends GeoJsonObject {

	protected List<T> coordinates = new ArrayList<T>();

	public Geometry() {
	}

	@SafeVarargs
	public Geometry(T... elements) {
		coordinates.addAll(Arrays.asList(elements));
	}

	public List<T> getCoordinates() {
		return coordinates;
	}
}
