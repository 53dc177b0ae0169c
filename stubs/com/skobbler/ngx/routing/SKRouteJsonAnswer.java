// Stand-in for the Skobbler SDK class SKRouteJsonAnswer.
package com.skobbler.ngx.routing;

/**
 * Only a type in SKRouteListener: the stand-in computes no server-like routes.
 */
public class SKRouteJsonAnswer {
}
