// Stand-in for the Skobbler SDK class SKRouteManager.
package com.skobbler.ngx.routing;

import android.os.Handler;
import android.os.Looper;

import com.skobbler.ngx.navigation.SKAdvisorSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * Routes along the straight line from start to destination: the distance is the great-circle
 * distance and the time follows from a fixed speed per mode. The result reaches the route
 * listener from the main looper.
 */
public class SKRouteManager {

    private static final double WALKING_SPEED = 5 / 3.6; // m/s
    private static final double CAR_SPEED = 50 / 3.6; // m/s

    private static SKRouteManager instance;

    private SKRouteListener routeListener;
    private SKRouteInfo currentRoute;
    private final List<SKRouteInfo> calculatedRoutes = new ArrayList<>();

    public static synchronized SKRouteManager getInstance() {
        if (instance == null) {
            instance = new SKRouteManager();
        }
        return instance;
    }

    /**
     * The stand-in always advises by text instruction, whatever the settings.
     */
    public void setAdvisorSettings(SKAdvisorSettings advisorSettings) {
    }

    public void setRouteListener(SKRouteListener routeListener) {
        this.routeListener = routeListener;
    }

    public void calculateRoute(final SKRouteSettings settings) {
        final SKRouteListener listener = routeListener;
        new Handler(Looper.getMainLooper()).post(() -> {
            int distance = (int) Math.round(settings.startCoordinate.distanceTo(settings.destinationCoordinate));
            if (distance == 0) {
                listener.onRouteCalculationFailed(SKRouteListener.SKRoutingErrorCode.SAME_START_AND_DESTINATION);
                return;
            }
            double speed = settings.routeMode == SKRouteSettings.SKRouteMode.PEDESTRIAN ? WALKING_SPEED : CAR_SPEED;
            currentRoute = new SKRouteInfo(settings.startCoordinate, settings.destinationCoordinate,
                    distance, (int) Math.round(distance / speed));
            calculatedRoutes.add(currentRoute);
            listener.onRouteCalculationCompleted(currentRoute);
            listener.onAllRoutesCompleted();
        });
    }

    /**
     * The route navigation follows; null when there is none.
     */
    public SKRouteInfo getCurrentRoute() {
        return currentRoute;
    }

    public void clearCurrentRoute() {
        currentRoute = null;
    }

    public void clearAllRoutesFromCache() {
        calculatedRoutes.clear();
    }

    public int getNumberOfCalculatedRoutes() {
        return calculatedRoutes.size();
    }
}
