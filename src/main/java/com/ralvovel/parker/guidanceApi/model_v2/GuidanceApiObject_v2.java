/*
 * Gson model of a v2 response holding the off_street and on_street arrays, exposed through
 * GuidanceApiObject.
 */
package com.ralvovel.parker.guidanceApi.model_v2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralvovel.parker.guidanceApi.GuidanceApiObject;
import com.ralvovel.parker.guidanceApi.model.OffStreet;
import com.ralvovel.parker.guidanceApi.model.OnStreet;

import java.util.ArrayList;
import java.util.List;

public class GuidanceApiObject_v2 implements GuidanceApiObject {

    @SerializedName("off_street")
    @Expose
    public List<OffStreet_v2> offStreet = new ArrayList<>();
    @SerializedName("on_street")
    @Expose
    public List<OnStreet_v2> onStreet = new ArrayList<>();

    /**
     * Returns the field itself, not a copy, so DataApi.setOnStreet receives the same list that
     * Gson filled.
     */
    public List<? extends OnStreet> getOnStreet() {
        return onStreet;
    }

    public List<? extends OffStreet> getOffStreet() {
        return offStreet;
    }

}
