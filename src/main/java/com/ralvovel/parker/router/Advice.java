/*
 * One navigation instruction: a title, a message, an image reference, a distance in metres, a
 * time, and an optional distance to the next step. Distances are formatted as km by dividing by
 * 1000, or as miles through Utils. Time text comes from Utils.millisToStringForRoute.
 */
package com.ralvovel.parker.router;

import com.ralvovel.parker.Utils;

public class Advice {
    public String getTitle() {
        return title;
    }

    private String title;

    public String getMessage() {
        return message;
    }

    private String message;

    public String getImage() {
        return image;
    }

    private String image;

    public Double getDistance() {
        return distance;
    }

    private Double distance;

    public Long getTime() {
        return time;
    }

    private Long time;

    /**
     * Only the six-argument constructor sets this; the five-argument one leaves it null.
     */
    private Double distanceNext;


    public Advice(String title, String message, String image, Double distance, Long time) {
        this.title = title;
        this.message = message;
        this.image = image;
        this.distance = distance;
        this.time = time;
    }


    public Advice(String title, String message, String image, Double distance, Double distanceNext, Long time) {
        this.title = title;
        this.message = message;
        this.image = image;
        this.distance = distance;
        this.distanceNext = distanceNext;
        this.time = time;
    }

    /**
     * Two advices are equal when title, message and image match; distance, distanceNext and time
     * are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Advice) {
            Advice advice = (Advice) obj;
            return title.equals(advice.getTitle()) && message.equals(advice.getMessage()) && image.equals(advice.getImage());
        }
        return false;
    }

    public String getTimeText(){
        return Utils.millisToStringForRoute(time);
    }

    public String getDistanceText(boolean isMiles){
        // One decimal in the default locale, so the separator may be a comma.
        if(isMiles) return String.format("%.1f", Utils.metersToMiles(distance)) + " miles";
        // For example, a distance of 1234.0 m gives 1.234 km, which prints as "1.2 km".
        return String.format("%.1f", distance / 1000) + " km";
    }

    public String getDistanceToNextText(boolean isMiles){
        // The short "mi" label differs from the "miles" used by getDistanceText.
        if(isMiles) return String.format("%.1f", Utils.metersToMiles(distanceNext)) + " mi";
        return String.format("%.1f", distanceNext / 1000) + " km";
    }
}
