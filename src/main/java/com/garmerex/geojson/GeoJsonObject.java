package com.garmerex.geojson;

import java.io.Serializable;

/**
 * Base of the GeoJSON objects
 */
public abstract class GeoJsonObject implements Serializable {

	private double[] bbox;

	public void setBbox(double[] bbox) {
		this.bbox = bbox;
	}

	/**
	 * Called once the object has been read, to compute derived values
	 */
	public void finishPopulate() {
	}

	/**
	 * Whether the point lies inside this object
	 */
	public boolean contains(Point point) {
		return false;
	}
}
