// Stand-in for the Skobbler SDK class SKMapViewHolder.
package com.skobbler.ngx.map;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The view an SKMapFragment shows: the map surface with the callout above it.
 */
public class SKMapViewHolder extends FrameLayout {

    private final SKMapSurfaceView mapSurfaceView;
    private final SKCalloutView calloutView;

    SKMapViewHolder(Context context) {
        super(context);
        mapSurfaceView = new SKMapSurfaceView(context);
        calloutView = new SKCalloutView(context, mapSurfaceView);
        mapSurfaceView.calloutView = calloutView;
        addView(mapSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(calloutView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public SKMapSurfaceView getMapSurfaceView() {
        return mapSurfaceView;
    }

    public SKCalloutView getCalloutView() {
        return calloutView;
    }
}
