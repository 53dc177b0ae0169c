/*
 * Holds the texts the route panel shows, and is Parcelable so the fragment can keep it across
 * recreation. It is built from a RouteRequestModel before any route exists, with distance and time
 * null, or from a RouterModel once the route is calculated. getDistanceText and getTimeText turn
 * the numbers into display strings, and return empty strings while the numbers are null. The
 * Parcel constructor must read fields in the same order writeToParcel writes them.
 */
package com.ralvovel.parker.ui.main.fragments.router;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvovel.parker.Utils;
import com.ralvovel.parker.router.RouterModel;

public class RouterFragmentModel implements Parcelable {
    private String name     = "";
    private String detail   = "";
    /**
     * Boxed so that null means no route result yet. The value is in metres, since the km text
     * divides it by 1000.
     */
    private Integer distance;
    private Integer secondsToDestination;
    private boolean isMiles;

    protected RouterFragmentModel(Parcel in) {
        name = in.readString();
        detail = in.readString();
        // readValue pairs with writeValue, which records null, so a null distance or time survives
        // the parcel round trip.
        distance = (Integer) in.readValue(Integer.class.getClassLoader());
        secondsToDestination = (Integer) in.readValue(Integer.class.getClassLoader());
        isMiles = in.readByte() != 0;
    }

    public RouterFragmentModel(RouterModel routerModel, boolean isMiles) {
        this.name   = routerModel.getRouteRequestModel().getName();
        this.detail = routerModel.getRouteRequestModel().getDetail();
        this.distance = routerModel.getDistance();
        this.secondsToDestination = routerModel.getSecondsToDestination();
        this.isMiles = isMiles;
    }

    public RouterFragmentModel(RouteRequestModel rrm, boolean isMiles) {
        this.name = rrm.getName();
        this.detail = rrm.getDetail();
        this.distance = null;
        this.secondsToDestination = null;
        this.isMiles = isMiles;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDetail() {
        return detail;
    }

    /**
     * Returns this, so the presenter can change the detail and pass the same model back to
     * setRouteModel in one expression.
     */
    public RouterFragmentModel setDetail(String detail) {
        this.detail = detail;
        return this;
    }

    /**
     * Unboxes distance, so calling it while distance is null throws NullPointerException.
     */
    public double getDistance() {
        return distance;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    /**
     * Unboxes in the same way, so calling it while the seconds are null also throws.
     */
    public int getSecondsToDestination() {
        return secondsToDestination;
    }

    public void setSecondsToDestination(Integer seconds) {
        this.secondsToDestination = seconds;
    }

    public String getTimeText() {
        if (secondsToDestination != null) {
            // Seconds become milliseconds for Utils; e.g. 90 seconds is passed as 90000.
            return Utils.millisToStringForRoute(1000 * secondsToDestination);
        }
        return "";
    }

    public String getDistanceText() {
        // E.g. 12345 in km mode formats as "12.3 km". String.format uses the default locale, so
        // the decimal separator may be a comma.
        if (distance != null) {
            if (isMiles)
                return String.format("%.1f", Utils.metersToMiles(distance)) + " miles";
            else
                return String.format("%.1f", distance.doubleValue() / 1000) +" km";
        }
        return "";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(detail);
        dest.writeValue(distance);
        dest.writeValue(secondsToDestination);
        dest.writeByte((byte) (isMiles ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild the model from the fragment's saved-state bundle.
     */
    public static final Creator<RouterFragmentModel> CREATOR = new Creator<RouterFragmentModel>() {
        @Override
        public RouterFragmentModel createFromParcel(Parcel in) {
            return new RouterFragmentModel(in);
        }

        @Override
        public RouterFragmentModel[] newArray(int size) {
            return new RouterFragmentModel[size];
        }
    };
}
