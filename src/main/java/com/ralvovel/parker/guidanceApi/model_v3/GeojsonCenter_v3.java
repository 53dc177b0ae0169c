/*
 * Gson-mapped point with a "type" string and a float "coordinates" list that stays null when the
 * JSON omits it.
 */
package com.ralvovel.parker.guidanceApi.model_v3;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GeojsonCenter_v3 {

    @SerializedName("type")
    @Expose
    public String type;

    @SerializedName("coordinates")
    @Expose
    public List<Float> coordinates = null;

}
