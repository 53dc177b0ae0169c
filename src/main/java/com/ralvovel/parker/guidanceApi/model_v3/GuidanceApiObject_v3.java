/*
 * Top-level Gson response holding on-street, off-street and off-street parkedge lists, exposed
 * through the GuidanceApiObject interface.
 */
package com.ralvovel.parker.guidanceApi.model_v3;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralvovel.parker.guidanceApi.GuidanceApiObject;
import com.ralvovel.parker.guidanceApi.model.OffStreet;
import com.ralvovel.parker.guidanceApi.model.OnStreet;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class GuidanceApiObject_v3 implements GuidanceApiObject {

    @SerializedName("on_street")
    @Expose
    public List<OnStreet_v3> onStreet = null;

    @SerializedName("off_street")
    @Expose
    public List<OffStreet_v3> offStreet = null;

    @SerializedName("off_street_parkedge")
    @Expose
    public List<OffStreetParkedge_v3> offStreetParkedgeV3 = null;

    @Override
    public List<? extends OnStreet> getOnStreet() {
        // Returns the deserialized list itself, which is null when the JSON lacks on_street.
        return onStreet;
    }

    @Override
    public List<? extends OffStreet> getOffStreet() {
        List<OffStreet> list = new ArrayList<>();
        // Builds a new list with all off_street entries first, then the parkedge entries; both
        // lists must be present, because addAll on a null list throws NullPointerException.
        list.addAll(offStreet);
        list.addAll(offStreetParkedgeV3);
        return list;
    }
}
