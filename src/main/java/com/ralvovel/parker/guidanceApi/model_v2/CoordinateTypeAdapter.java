/*
 * Gson adapter between a JSON array of two-element arrays and a list of GuidanceApiLatLng. It
 * reads the first element of each pair as latitude and the second as longitude, and write emits
 * them in the same order. INSTANCE is wrapped with nullSafe, so a JSON null maps to a null list
 * and back.
 */
package com.ralvovel.parker.guidanceApi.model_v2;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CoordinateTypeAdapter extends TypeAdapter<List<GuidanceApiLatLng>> {
    public static final TypeAdapter<List<GuidanceApiLatLng>> INSTANCE = new CoordinateTypeAdapter().nullSafe();

    /**
     * Private constructor makes the nullSafe INSTANCE the only way to use the adapter.
     */
    private CoordinateTypeAdapter() {
    }

    public void write(JsonWriter out, List<GuidanceApiLatLng> value) throws IOException {
        out.beginArray();
        for (GuidanceApiLatLng latLng : value) {
            // Each pair is written as a nested array, for example [37.7, -122.4], as read() expects.
            out.beginArray();
            for (Double coordinate : latLng.value()) out.value(coordinate);
            out.endArray();
        }
        out.endArray();
    }

    public List<GuidanceApiLatLng> read(JsonReader in) throws IOException {
        // An empty outer array yields an empty list, not null.
        List<GuidanceApiLatLng> latLngList = new ArrayList<>();
        in.beginArray();
        while (in.hasNext()) {
            in.beginArray();
            GuidanceApiLatLng latLng = new GuidanceApiLatLng();
            // nextString accepts both numbers and quoted numbers, so [37.7,-122.4] and
            // ["37.7","-122.4"] both parse. A pair with more than two elements makes endArray
            // throw, and a pair with fewer fails on the second read.
            latLng.lat = Double.parseDouble(in.nextString());
            latLng.lon = Double.parseDouble(in.nextString());
            in.endArray();
            latLngList.add(latLng);
        }
        in.endArray();
        return latLngList;
    }
}
