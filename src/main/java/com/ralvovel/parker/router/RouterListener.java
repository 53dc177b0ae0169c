/*
 * Base class whose route completion and failure hooks have empty bodies; subclasses override what
 * they need.
 */
package com.ralvovel.parker.router;

public class RouterListener {

    public void onRouteCompleted(RouterModel routerModel){}

    public void onRouteCalculationFailed(String errorDescription){}

}
