/*
 * Static helpers used across the app: text formatting for durations, clock times, money and dates,
 * distance math on LatLng points, and conversions between the parking SDK's ParkingModel, the
 * Parcelable ParkingStateModel and the app's manual ParkModel. Nothing here keeps state. Each
 * formatter builds a fresh Calendar or SimpleDateFormat per call and uses the device's default
 * time zone. The two ParkingModel conversions copy the same fields in opposite directions, so a
 * field added to one belongs in the other. The intent builders target Google Maps or MainActivity.
 */
package com.ralvovel.parker;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;

import com.google.android.gms.maps.model.LatLng;
import com.ralvovel.android.parkingsdk.models.LocationModel;
import com.ralvovel.android.parkingsdk.models.ParkingModel;
import com.ralvovel.android.parkingsdk.models.ParkingStateModel;
import com.ralvovel.android.parkingsdk.state.SdkState;
import com.ralvovel.android.parkingsdk.utils.TimeUtil;
import com.ralvovel.parker.parkApi.ParkModel;
import com.ralvovel.parker.ui.main.MainActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Utils {

    private static final String TAG = "Utils";

    private static final String DISPLAY_DATE_FORMAT = "MM-dd-yy HH:mm:ss";

    /**
     * Splits millis into whole hours, minutes and seconds and drops leftover milliseconds:
     * 3,725,000 ms gives "1 hr 2 min", 125,000 gives "2 min 5 sec" and 45,000 gives "45 sec". The
     * last branch is reached only for negative input, e.g. -125,000 ms gives "-2 min -5 sec".
     */
    public static String millisToStringForTimer(long millis) {
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        seconds = seconds % 60;
        if (hours >= 1)
            return String.format("%d hr %d min", hours, minutes);
        else if (hours == 0 && minutes > 0)
            return String.format("%d min %d sec", minutes, seconds);
        else if (hours == 0 && minutes == 0)
            return String.format("%d sec", seconds);
        else
            return String.format("%d min %d sec", minutes, seconds);
    }

    /**
     * Uses the same split as millisToStringForTimer, but under an hour with at least one minute it
     * shows minutes only: 125,000 ms gives "2 min".
     */
    public static String millisToStringForRoute(long millis) {
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        seconds = seconds % 60;
        if (hours >= 1)
            return String.format("%d hr %d min", hours, minutes);
        else if (hours == 0 && minutes > 0)
            return String.format("%d min", minutes, seconds);
        else if (hours == 0 && minutes == 0)
            return String.format("%d sec", seconds);
        else
            return String.format("%d min %d sec", minutes, seconds);
    }

    /**
     * Gives twelve-hour clock text. Calendar.HOUR runs 0 to 11, so its 0 (midnight and noon)
     * prints as "12": 00:07 gives "12:07 am" and 13:05 gives "1:05 pm".
     */
    public static String formatTime(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);

        return (calendar.get(Calendar.HOUR) == 0 ? "12" : calendar.get(Calendar.HOUR)) + "" + ":"
                + String.format("%02d", calendar.get(Calendar.MINUTE))
                + (calendar.get(Calendar.AM_PM) == Calendar.AM ? " am" : " pm");
    }

    /**
     * Minutes are not capped at 60: 125 gives "2:05" and 3,725 gives "62:05".
     */
    public static String formatChronometer(long seconds) {
        return seconds / 60 + ":"
                + String.format("%02d", seconds % 60);
    }

    /**
     * Treats the value as cents and counts null as zero, so null gives "0.00" and 1234 gives
     * "12.34".
     */
    public static String formatMoney(Integer number) {
        int cents = number != null ? number : 0;
        return String.format("%2.2f", cents / 100.0);
    }

    /**
     * Straight-line distance between two points, in meters.
     */
    public static float distanceInMeters(LatLng from, LatLng to) {
        Location fromLocation = new Location("Parker-Provider");
        fromLocation.setLatitude(from.latitude);
        fromLocation.setLongitude(from.longitude);

        Location toLocation = new Location("Parker-Provider");
        toLocation.setLatitude(to.latitude);
        toLocation.setLongitude(to.longitude);

        return fromLocation.distanceTo(toLocation);
    }

    /**
     * Values above 50 in the chosen unit drop the decimal and smaller ones keep one: 123.4 m gives
     * "123 m" and 12.34 m gives "12.3 m".
     */
    public static String distanceInText(LatLng from, LatLng to, boolean isMi) {
        float distanceBetweenInMeters = distanceInMeters(from, to);
        if (isMi) {
            double distanceBetweenInMiles = metersToMiles(distanceBetweenInMeters);
            return String.format(distanceBetweenInMiles > 50 ? "%.0f" : "%.1f"
                    , distanceBetweenInMiles)+" mi";
        } return String.format(distanceBetweenInMeters > 50 ? "%.0f" : "%.1f"
                , distanceBetweenInMeters) +" m";
    }

    /**
     * Multiplies by miles per meter, so 1,609.34 m gives about 1.0 mi.
     */
    public static double metersToMiles(double meters){
        return meters * 0.000621371;
    }

    /**
     * Rotates point about center by angle degrees counterclockwise on a flat plane, with longitude
     * as x and latitude as y and no correction for latitude. A point 1 degree north of center
     * turned by 90 ends 1 degree west (lat offset 0, lng offset -1).
     */
    public static LatLng rotation(LatLng point, LatLng center, float angle) {
        double sinus = Math.sin(Math.toRadians(angle));
        double cosinus = Math.cos(Math.toRadians(angle));
        double latShifted = point.latitude - center.latitude;
        double lngShifted = point.longitude - center.longitude;

        double latFinal = lngShifted * sinus + latShifted * cosinus + center.latitude;
        double lngFinal = lngShifted * cosinus - latShifted * sinus + center.longitude;
        return new LatLng(latFinal, lngFinal);
    }

    /**
     * Builds a geo: URI whose query puts a labelled pin at the given coordinates; the label is the
     * parking_location string plus the formatted time. setPackage limits the intent to the Google
     * Maps app.
     */
    public static Intent getGoogleMapsIntent(Context context, double userLatitude, double userLongitude, long time) {
        Uri mapUri = Uri.parse("geo:0,0?" + "q=" + userLatitude + "," + userLongitude
                + "(" + context.getString(R.string.parking_location)
                + " : " + TimeUtil.getFormattedTimeForDisplay(time) + ")");

        Intent mapIntent = new Intent(Intent.ACTION_VIEW, mapUri);
        mapIntent.setPackage("com.google.android.apps.maps");
        return mapIntent;
    }

    /**
     * model.getLocation() must be non-null because its fields are read directly. The Location
     * provider string is only a label.
     */
    public static ParkingStateModel getParcelableFromParkingModel(ParkingModel model) {
        ParkingStateModel parkingStateModel = new ParkingStateModel();
        parkingStateModel.setSdkState(model.getSdkState());
        parkingStateModel.setStateTimestamp(model.getTimestamp());
        LocationModel locationModel = model.getLocation();
        Location location = new Location("PARKER-PROVIDER");
        location.setLongitude(locationModel.getLongitude());
        location.setLatitude(locationModel.getLatitude());
        location.setSpeed(locationModel.getSpeed());
        location.setAccuracy(locationModel.getAccuracy());
        location.setTime(locationModel.getTimestamp());
        parkingStateModel.setParkingLocation(location);
        parkingStateModel.setLocationUpdateTimestamp(model.getLocationUpdateTimestamp());
        return parkingStateModel;
    }

    /**
     * Reverses getParcelableFromParkingModel by copying the same fields back, so
     * getParkingLocation() must be non-null.
     */
    public static ParkingModel getParkingModelFromParcelable(ParkingStateModel parkingStateModel) {
        ParkingModel model = new ParkingModel();
        model.setSdkState(parkingStateModel.getSdkState());
        model.setTimestamp(parkingStateModel.getStateTimestamp());
        LocationModel locationModel = new LocationModel();
        locationModel.setLongitude(parkingStateModel.getParkingLocation().getLongitude());
        locationModel.setLatitude(parkingStateModel.getParkingLocation().getLatitude());
        locationModel.setSpeed(parkingStateModel.getParkingLocation().getSpeed());
        locationModel.setAccuracy(parkingStateModel.getParkingLocation().getAccuracy());
        locationModel.setTimestamp(parkingStateModel.getParkingLocation().getTime());
        model.setLocation(locationModel);
        model.setLocationUpdateTimestamp(parkingStateModel.getLocationUpdateTimestamp());
        return model;
    }

    /**
     * Puts the state in the "activityEvent" extra of an explicit MainActivity intent; the
     * receiving side must read the same key.
     */
    public static Intent getMapsIntent(Context context, ParkingStateModel parkingStateModel) {
        Intent i = new Intent(context, MainActivity.class);
        i.putExtra("activityEvent", parkingStateModel);
        return i;
    }

    /**
     * A new formatter is made on each call, so no SimpleDateFormat instance is shared between
     * threads. HH gives a 24-hour clock.
     */
    public static String getFormattedTimeForDisplay(long timestamp) {
        DateFormat df = new SimpleDateFormat(DISPLAY_DATE_FORMAT, Locale.US);
        Date date = new Date(timestamp);
        return df.format(date);
    }

    public static String getFormattedDateForParkingHistory(long timestamp) {
        // Abbreviated weekday, abbreviated month, and an unpadded day of month. "EEE" rather than
        // the standalone "ccc", which only Android's SimpleDateFormat knows: in Locale.US both read "Tue".
        DateFormat df = new SimpleDateFormat("EEE MMM d", Locale.US);
        Date date = new Date(timestamp);
        return df.format(date);
    }

    /**
     * Gives an unpadded 12-hour hour followed by the AM/PM marker with no space, e.g. "3:07PM".
     */
    public static String getFormattedTimeForParkingHistory(long timestamp) {
        DateFormat df = new SimpleDateFormat("h:mma", Locale.US);
        Date date = new Date(timestamp);
        return df.format(date);
    }

    /**
     * Marks a manually parked spot as CONFIRMED_PARK and uses the parked time as both the state
     * timestamp and the location-update timestamp. Only latitude and longitude are set, so speed
     * and accuracy keep LocationModel's defaults.
     */
    public static ParkingModel getParkingModelFromManualPark(ParkModel parkModel) {
        ParkingModel parkingModel = new ParkingModel();
        parkingModel.setSdkState(SdkState.CONFIRMED_PARK.getStateValue());
        parkingModel.setTimestamp(parkModel.getTimeParked());
        LocationModel locationModel = new LocationModel();
        locationModel.setLongitude(parkModel.getLocationParked().longitude);
        locationModel.setLatitude(parkModel.getLocationParked().latitude);
        parkingModel.setLocation(locationModel);
        parkingModel.setLocationUpdateTimestamp(parkModel.getTimeParked());
        return parkingModel;
    }

    /**
     * Cuts the name at the first ".debug" when it ends in "debug": "com.ralvovel.parker.debug"
     * gives "com.ralvovel.parker". Other names come back unchanged.
     */
    public static String getPackageName(Context context) {
        String packageName = context.getPackageName();
        if (packageName.endsWith("debug")) {
            String debugIdentifier = ".debug";
            packageName = packageName.substring(0, packageName.indexOf(debugIdentifier));
        }
        return packageName;
    }

}
