// Stand-in for the Skobbler SDK class SKNavigationManager.
package com.skobbler.ngx.navigation;

import android.os.Handler;
import android.os.Looper;

import com.skobbler.ngx.SKCoordinate;
import com.skobbler.ngx.SKMaps;
import com.skobbler.ngx.map.SKMapSettings;
import com.skobbler.ngx.map.SKMapSurfaceView;
import com.skobbler.ngx.positioner.SKPosition;
import com.skobbler.ngx.positioner.SKPositionerManager;
import com.skobbler.ngx.routing.SKRouteInfo;
import com.skobbler.ngx.routing.SKRouteManager;

import java.util.Locale;

/**
 * Navigates the current route of SKRouteManager. Once a second, on the main looper, it takes the
 * position (SIMULATION: moved along the route at the route's own speed and reported to
 * SKPositionerManager; REAL: the last position reported there), keeps a map that follows
 * positions on it, and reports the state to the listener until the destination is within
 * ARRIVAL_DISTANCE. Starting puts the map view into navigation view (following positions, route
 * heading, 3D), and a route SKRouteManager computes meanwhile is navigated from then on.
 */
public class SKNavigationManager {

    private static final double ARRIVAL_DISTANCE = 10; // metres
    private static final long UPDATE_INTERVAL = 1000; // ms

    private static SKNavigationManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable update = this::update;
    private SKMapSurfaceView mapView;
    private SKNavigationListener navigationListener;
    private SKNavigationSettings settings;
    private SKRouteInfo route;
    private double speed; // m/s
    private double progress; // 0 at the start, 1 at the destination

    public static synchronized SKNavigationManager getInstance() {
        if (instance == null) {
            instance = new SKNavigationManager();
        }
        return instance;
    }

    public void setMapView(SKMapSurfaceView mapView) {
        this.mapView = mapView;
    }

    public void setNavigationListener(SKNavigationListener navigationListener) {
        this.navigationListener = navigationListener;
    }

    /**
     * Does nothing more than stop a running navigation when there is no current route.
     */
    public void startNavigation(SKNavigationSettings settings) {
        stopNavigation();
        this.settings = settings;
        route = SKRouteManager.getInstance().getCurrentRoute();
        if (route != null) {
            follow(route);
            if (mapView != null) {
                mapView.getMapSettings().setFollowPositions(true);
                mapView.getMapSettings().setHeadingMode(SKMapSettings.SKHeadingMode.ROUTE);
                mapView.getMapSettings().setMapDisplayMode(SKMapSettings.SKMapDisplayMode.MODE_3D);
            }
            navigationListener.onSignalNewAdviceWithInstruction(instruction(route.getDistance()));
            handler.post(update);
        }
    }

    public void stopNavigation() {
        handler.removeCallbacks(update);
        route = null;
    }

    /**
     * The SKNavigationMode value of the last navigation started.
     */
    public int getNavigationMode() {
        return settings.navigationMode.getValue();
    }

    private void follow(SKRouteInfo route) {
        this.route = route;
        speed = route.getDistance() / (double) Math.max(1, route.getEstimatedTime());
        progress = 0;
    }

    private void update() {
        SKRouteInfo current = SKRouteManager.getInstance().getCurrentRoute();
        if (current != null && current != route) {
            follow(current);
        }
        SKCoordinate start = route.getStartCoordinate();
        SKCoordinate destination = route.getDestinationCoordinate();
        SKCoordinate position;
        if (settings.navigationType == SKNavigationSettings.SKNavigationType.SIMULATION) {
            progress = Math.min(1, progress + UPDATE_INTERVAL / 1000.0 / Math.max(1, route.getEstimatedTime()));
            position = new SKCoordinate(start.getLongitude() + progress * (destination.getLongitude() - start.getLongitude()),
                    start.getLatitude() + progress * (destination.getLatitude() - start.getLatitude()));
            SKPositionerManager.getInstance().reportNewGPSPosition(
                    new SKPosition(position.getLatitude(), position.getLongitude()));
        } else {
            SKPosition gps = SKPositionerManager.getInstance().getCurrentGPSPosition();
            position = gps != null ? gps.getCoordinate() : start;
        }
        if (mapView != null && mapView.getMapSettings().getFollowPositions()) {
            mapView.animateToLocation(position, 0);
        }
        double left = position.distanceTo(destination);
        if (left < ARRIVAL_DISTANCE) {
            stopNavigation();
            navigationListener.onDestinationReached();
            return;
        }
        // Scheduled first, so a listener that stops the navigation also cancels it.
        handler.postDelayed(update, UPDATE_INTERVAL);
        navigationListener.onUpdateNavigationState(
                new SKNavigationState(left, (int) Math.round(left / speed), instruction(left)));
    }

    private String instruction(double metres) {
        if (settings.distanceUnit == SKMaps.SKDistanceUnitType.DISTANCE_UNIT_MILES_FEET) {
            return String.format(Locale.US, "Continue %.1f miles to the destination", metres / 1609.344);
        }
        return String.format(Locale.US, "Continue %d meters to the destination", Math.round(metres));
    }
}
