/*
 * Declares what the map view offers to presenters and interactors. This covers reporting position
 * and heading, compass and 2D/3D modes, and placing and clearing search, destination and parked
 * pins. It also covers drawing space groups from a FilterModel, camera moves and zoom, and a
 * navigating flag. CompassModeInteractor drives the compass and orientation methods.
 */
package com.ralvovel.parker.ui.main.fragments.map;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.ralvovel.parker.ui.main.fragments.filter.FilterModel;

public interface MapFragment {
  void reportNewGPSPosition(LatLng latlng);
  /**
   * CompassModeInteractor passes its smoothed heading here, negated when negative, so the value it
   * sends is never below 0.
   */
  void reportNewOrientation(double orientation);
  void turnOnCompassMode();
  void turnOffCompassMode();
  void rotateToNorth();
  void setSearchPin(LatLng latlng, String shortName, String fullName, int mode);
  void setDestPin(LatLng latlng,String shortName, String fullName, int mode);
  void setParkedPin(LatLng latlng, String message);
  LatLng getMapCenter();
  Float getZoom();
  void setZoom(float zoom);
  boolean isNavigating();
  void setNavigating(boolean running);
  void moveCamera(LatLng latLng, float zoom, final int animationDuration);
  void moveCameraWithMargin(LatLng topLeft, LatLng bottomRight , int padding);
  /**
   * Same as the overload above, but it takes separate left, top, right and bottom padding instead
   * of one value.
   */
  void moveCameraWithMargin(LatLng topLeft, LatLng bottomRight , int left, int top, int right, int bottom);
  void refreshMap();
  void cleanSearchPins();
  void cleanDestPin();
  void cleanParkedPin();
  void drawSpaceGroupOnMap(FilterModel data, boolean drawPolygons);
  void clearSpaceGroupOnMap();
  void centerOnCurrentPosition(int duration);
  void changeMode2d3d(Boolean enable);
  float getAngle();

  int ANNOTATION_RED();
  int ANNOTATION_GREEN();
  int ANNOTATION_BLUE();

  LatLngBounds getAreaOnMap();
}
