// Stand-in for the Skobbler SDK class SKMapCustomPOI.
package com.skobbler.ngx.map;

/**
 * Only a type in SKMapSurfaceListener: the stand-in has no map data, so it never reports one.
 */
public class SKMapCustomPOI {
}
