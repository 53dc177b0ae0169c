// Stand-in for the Skobbler SDK class SKAnnotation.
package com.skobbler.ngx.map;

import com.skobbler.ngx.SKCoordinate;

/**
 * A pin on the map, known to the surface by its unique id. It is drawn with its annotation view
 * when it has one, else as a dot coloured by its type.
 */
public class SKAnnotation {

    private final int uniqueID;
    private SKCoordinate location;
    private int annotationType;
    private SKAnnotationView annotationView;
    int minimumZoomLevel;

    public SKAnnotation(int uniqueID) {
        this.uniqueID = uniqueID;
    }

    public int getUniqueID() {
        return uniqueID;
    }

    public SKCoordinate getLocation() {
        return location;
    }

    public void setLocation(SKCoordinate location) {
        this.location = location;
    }

    public int getAnnotationType() {
        return annotationType;
    }

    public void setAnnotationType(int annotationType) {
        this.annotationType = annotationType;
    }

    public SKAnnotationView getAnnotationView() {
        return annotationView;
    }

    public void setAnnotationView(SKAnnotationView annotationView) {
        this.annotationView = annotationView;
    }

    /**
     * The annotation is shown only at this zoom level or closer.
     */
    public void setMininumZoomLevel(int minimumZoomLevel) {
        this.minimumZoomLevel = minimumZoomLevel;
    }
}
