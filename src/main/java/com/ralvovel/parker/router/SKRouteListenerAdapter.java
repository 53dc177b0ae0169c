/*
 * Implements the SKRouteListener callbacks with empty bodies, so subclasses such as the route
 * listener in RouterApiSkobbler override only what they need. The super calls made from there
 * therefore have no effect.
 */
package com.ralvovel.parker.router;

import com.skobbler.ngx.routing.SKRouteInfo;
import com.skobbler.ngx.routing.SKRouteJsonAnswer;
import com.skobbler.ngx.routing.SKRouteListener;

public class SKRouteListenerAdapter implements SKRouteListener {

    @Override
    public void onRouteCalculationCompleted(SKRouteInfo skRouteInfo) {
    }

    @Override
    public void onAllRoutesCompleted() {
    }

    @Override
    public void onServerLikeRouteCalculationCompleted(SKRouteJsonAnswer skRouteJsonAnswer) {
    }

    @Override
    public void onOnlineRouteComputationHanging(int i) {
    }

    @Override
    public void onRouteCalculationFailed(SKRoutingErrorCode skRoutingErrorCode) {
    }

}
