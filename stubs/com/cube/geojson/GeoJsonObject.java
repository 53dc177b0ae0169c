// Stand-in for the GeoJsonObject class of the GeoGson library (com.cube.geojson).
package com.cube.geojson;

/**
 * A GeoJSON geometry as the guidance API sends it. The app only holds it, so Gson reads the JSON
 * object and keeps none of its members.
 */
public class GeoJsonObject {
}
