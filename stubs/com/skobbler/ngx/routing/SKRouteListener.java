// Stand-in for the Skobbler SDK interface SKRouteListener.
package com.skobbler.ngx.routing;

public interface SKRouteListener {

    /**
     * Holds one code, unlike the Skobbler SDK enum, which has more.
     */
    enum SKRoutingErrorCode {
        SAME_START_AND_DESTINATION
    }

    void onRouteCalculationCompleted(SKRouteInfo routeInfo);

    void onAllRoutesCompleted();

    void onServerLikeRouteCalculationCompleted(SKRouteJsonAnswer routeJsonAnswer);

    void onOnlineRouteComputationHanging(int status);

    void onRouteCalculationFailed(SKRoutingErrorCode errorCode);
}
