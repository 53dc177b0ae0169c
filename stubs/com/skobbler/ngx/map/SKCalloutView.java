// Stand-in for the Skobbler SDK class SKCalloutView.
package com.skobbler.ngx.map;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import android.widget.FrameLayout;

import com.skobbler.ngx.SKCoordinate;

/**
 * A bubble over the map holding the app's view, standing above a location and following the
 * camera. Hidden until the app makes it visible.
 */
public class SKCalloutView extends FrameLayout {

    private final SKMapSurfaceView mapSurfaceView;
    private SKCoordinate location;
    private float verticalOffset;

    SKCalloutView(Context context, SKMapSurfaceView mapSurfaceView) {
        super(context);
        this.mapSurfaceView = mapSurfaceView;
        setVisibility(GONE);
    }

    public void setCustomView(View view) {
        removeAllViews();
        addView(view);
    }

    public void showAtLocation(SKCoordinate location, boolean animate) {
        this.location = location;
        place();
    }

    /**
     * Pixels between the location and the bottom of the bubble.
     */
    public void setVerticalOffset(float verticalOffset) {
        this.verticalOffset = verticalOffset;
        place();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        place();
    }

    void place() {
        if (location != null) {
            PointF p = mapSurfaceView.coordinateToPoint(location);
            setTranslationX(p.x - getWidth() / 2f);
            setTranslationY(p.y - getHeight() - verticalOffset);
        }
    }
}
