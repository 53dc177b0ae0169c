/*
 * Holds the map filter chosen in the filter panel as three indices plus two flags. Parallel lookup
 * tables turn those indices into a report label and into limits checked against parking space
 * groups. getAvailability makes the per-group decision: it returns the group's own availability
 * string or one of the fixed strings "np", "pol" and "null", depending on the group's kind and
 * whether it passes the time and price limits.
 */
package com.ralvovel.parker.ui.main.fragments.filter;

import com.google.gson.annotations.Expose;
import com.ralvovel.parker.guidanceApi.model.OffStreet;
import com.ralvovel.parker.guidanceApi.model.OnStreet;
import com.ralvovel.parker.guidanceApi.model.SpaceGroupInterface;

public class FilterModel {
    @Expose(serialize = false, deserialize = false)
    private static final String[] priceLabel = {"Free Parking", "$2.50 or less", "$5 or less", "$7.50 or less", "$10 or less", "All parking"};

    private static final String[] buttonLabel = {"Free", "$2.50", "$5", "$7.50", "$10", "All"};

    @Expose(serialize = false, deserialize = false)
    private static final String[] timeLabel = {"", "; Allows 1 hr or more", "; Allows 2 hrs or more", "; Allows 3 hrs or more", "; Allows 4 hrs or more"};

    @Expose(serialize = false, deserialize = false)
    private static final String[] typeLabel = {"Off Street only; ", "", "On Street only; "};

    /**
     * Each entry pairs with priceLabel at the same index (index 1 pairs "$2.50 or less" with 250)
     * and is compared with getMax_hourly_rate; -1 at index 5 means no price limit.
     */
    @Expose(serialize = false, deserialize = false)
    private static final int[] priceValues = {0, 250, 500, 750, 1000, -1};

    /**
     * Compared with getMax_duration_mins, so 60 pairs with "Allows 1 hr"; -1 at index 0 means no
     * time limit.
     */
    @Expose(serialize = false, deserialize = false)
    private static final int[] timeValues = {-1, 60, 120, 180, 240};

    private boolean creditCard;

    private boolean mobile;

    private int type;

    private int maxPriceIndex;

    private int maxTime;

    public FilterModel(int maxTime, int maxPriceIndex, boolean creditCard, boolean mobile, int type){
        this.maxTime = maxTime;
        this.maxPriceIndex = maxPriceIndex;
        this.creditCard = creditCard;
        this.mobile = mobile;
        this.type = type;
    }

    int getMaxTimeIndex(){
        return maxTime;
    }

    int getMaxPriceIndex(){
        return maxPriceIndex;
    }

    public int getType(){
        return type;
    }

    public boolean isOffStreetVisible(){
        return type == 0 || type == 1;
    }

    public boolean isOnStreetVisible(){
        return type == 1 || type == 2;
    }

    public boolean isCreditCard() {
        return creditCard;
    }

    public boolean isMobile() {
        return mobile;
    }

    String filterReportLabel(){
        // Example: type 0, price 2, time 1 gives "Off Street only; $5 or less; Allows 1 hr or
        // more".
        return typeLabel[type] + priceLabel[maxPriceIndex] + timeLabel[maxTime];
    }

    /**
     * False only for the default of no time limit, all prices and both street kinds, where the
     * label would read just "All parking".
     */
    boolean isFilterLabelVisible() {
        return maxTime != 0 || maxPriceIndex != 5 || type != 1;
    }

    /**
     * Off-street groups skip the limit checks. Example: an on-street group with rate 300 and
     * duration 60, under price index 2 (500) and time index 2 (120), passes price but fails time
     * because 60 < 120, so the result is "null".
     */
    public String getAvailability(SpaceGroupInterface sgi){
        if(isOnStreetNoParking(sgi)){
            return "np";
        }
        if(sgi instanceof OffStreet){
            if (sgi.getAvailability() != null) {
                return sgi.getAvailability();
            } else {
                return "pol";
            }
        } else {
            if(isVisibleForTime(sgi) && isVisibleForPrice(sgi)){
                if(sgi.getAvailability() != null && !sgi.getAvailability().equals("null")){
                    return sgi.getAvailability();
                }
                else if(sgi.getMax_duration_mins() != null && sgi.getMax_duration_mins() > 0){
                    return "pol";
                }
            }
        }
        return "null";
    }

    /**
     * A group with a null or -1 duration always passes, whatever limit is set.
     */
    private boolean isVisibleForTime(SpaceGroupInterface sgi){
        return timeValues[maxTime] == -1
                || sgi.getMax_duration_mins() == null
                || sgi.getMax_duration_mins() == -1
                || sgi.getMax_duration_mins() >= timeValues[maxTime];
    }

    /**
     * A null rate passes; otherwise the rate must be at or below the limit, so index 0 keeps only
     * groups whose rate is 0 or less.
     */
    private boolean isVisibleForPrice(SpaceGroupInterface sgi){
        return priceValues[maxPriceIndex] == -1
                || sgi.getMax_hourly_rate() == null
                || sgi.getMax_hourly_rate() <= priceValues[maxPriceIndex];
    }

    /**
     * Only an explicit false counts; a null value sends the group through the normal checks.
     */
    private boolean isOnStreetNoParking(SpaceGroupInterface sgi){
        return sgi instanceof OnStreet
                && sgi.getConsumerParkingAllowed() != null
                && !sgi.getConsumerParkingAllowed();
    }
}
