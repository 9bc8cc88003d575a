/*
 * Holds a Gson that reads GeoJSON geometries and the ray-casting test that polygons use for
 * containment. A geometry is read as the class in this package named by its "type" field, and
 * finishPopulate then runs on it.
 */
package com.garmerex.geojson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Reads GeoJSON and tests points against polygons
 */
public class GeoJson {

	/**
	 * Reads a geometry as the class its "type" names, and positions from their [longitude, latitude] arrays
	 */
	public static final Gson GSON = new GsonBuilder()
			.registerTypeAdapter(GeoJsonObject.class, new JsonDeserializer<GeoJsonObject>() {
				@Override
				public GeoJsonObject deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
					String type = json.getAsJsonObject().get("type").getAsString();
					try {
						// The type is used as a simple class name, e.g. "Polygon" loads
						// com.garmerex.geojson.Polygon; a missing "type" field already fails at
						// the line above.
						GeoJsonObject object = context.deserialize(json, Class.forName("com.garmerex.geojson." + type));
						object.finishPopulate();
						return object;
					} catch (ClassNotFoundException e) {
						throw new JsonParseException("Unknown geometry " + type, e);
					}
				}
			})
			.registerTypeAdapter(LngLatAlt.class, new JsonDeserializer<LngLatAlt>() {
				@Override
				public LngLatAlt deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
					JsonArray position = json.getAsJsonArray();
					// Only the first two entries are read, so any altitude is dropped; a shorter
					// array throws.
					return new LngLatAlt(position.get(0).getAsDouble(), position.get(1).getAsDouble());
				}
			})
			.create();

	/**
	 * Even-odd rule over every ring of the polygon, so a point in a hole is outside
	 */
	public static boolean pointInPolygon(List<List<LngLatAlt>> polygon, Point point) {
		double x = point.getCoordinates().getLongitude();
		double y = point.getCoordinates().getLatitude();
		boolean inside = false;

		for (List<LngLatAlt> ring : polygon) {
			// j trails i by one and starts at the last vertex, so each edge, the closing one
			// included, is tested once.
			for (int i = 0, j = ring.size() - 1; i < ring.size(); j = i++) {
				LngLatAlt a = ring.get(i), b = ring.get(j);
				// An edge counts when it straddles the point's latitude, so the divisor is never
				// zero, and it crosses east of the point: for point (0, 1), the edge from (2, 0)
				// to (2, 2) crosses at longitude 2.
				if ((a.getLatitude() > y) != (b.getLatitude() > y)
						&& x < (b.getLongitude() - a.getLongitude()) * (y - a.getLatitude()) / (b.getLatitude() - a.getLatitude()) + a.getLongitude()) {
					inside = !inside;
				}
			}
		}
		return inside;
	}
}
