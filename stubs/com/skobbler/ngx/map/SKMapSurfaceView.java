// Stand-in for the Skobbler SDK class SKMapSurfaceView.
package com.skobbler.ngx.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.skobbler.ngx.SKCoordinate;
import com.skobbler.ngx.positioner.SKPosition;
import com.skobbler.ngx.positioner.SKPositionerManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The map surface: a plain view, not a map renderer. It keeps what the app puts on it
 * (annotations by unique id, polylines by identifier) and a camera (center, zoom, bearing) over a
 * Web Mercator plane of 256 px tiles, and draws the lines and pins over a plain ground. Camera
 * changes are reported to the surface listener; a drag pans the camera and a tap on a pin selects
 * it.
 */
public class SKMapSurfaceView extends View {

    private static final double TILE_SIZE = 256;
    private static final float MAX_ZOOM = 19;

    private final SKMapSettings mapSettings = new SKMapSettings();
    private final Map<Integer, SKAnnotation> annotations = new LinkedHashMap<>();
    private final Map<Integer, SKPolyline> polylines = new LinkedHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float pinRadius;
    private final int touchSlop;

    private SKCoordinate center = new SKCoordinate();
    private float zoom = 16;
    private float bearing;

    SKMapSurfaceListener listener;
    SKCalloutView calloutView;
    private boolean regionChanging;
    private boolean panning;
    private float lastX;
    private float lastY;

    SKMapSurfaceView(Context context) {
        super(context);
        pinRadius = 8 * getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        SKPosition position = SKPositionerManager.getInstance().getCurrentGPSPosition();
        if (position != null) {
            center = position.getCoordinate();
        }
    }

    public SKMapSettings getMapSettings() {
        return mapSettings;
    }

    /**
     * Nothing renders in the background, so there is nothing to pause or resume.
     */
    public void onPause() {
    }

    public void onResume() {
    }

    /**
     * Runs the task on the main looper, where the surface's content is changed.
     */
    public void queueEvent(Runnable task) {
        handler.post(task);
    }

    /**
     * Replaces any annotation with the same unique id.
     */
    public void addAnnotation(SKAnnotation annotation, SKAnimationSettings animationSettings) {
        // The animation settings are ignored and the annotation appears at once, whereas the SDK
        // can animate its appearance with them.
        annotations.put(annotation.getUniqueID(), annotation);
        invalidate();
    }

    public void deleteAnnotation(int uniqueID) {
        annotations.remove(uniqueID);
        invalidate();
    }

    public void deleteAllAnnotationsAndCustomPOIs() {
        annotations.clear();
        invalidate();
    }

    /**
     * Replaces any polyline with the same identifier.
     */
    public void addPolyline(SKPolyline polyline) {
        polylines.put(polyline.getIdentifier(), polyline);
        invalidate();
    }

    public void clearOverlay(int identifier) {
        polylines.remove(identifier);
        invalidate();
    }

    public void clearAllOverlays() {
        polylines.clear();
        invalidate();
    }

    public Map<Integer, SKAnnotation> getAnnotations() {
        return Collections.unmodifiableMap(annotations);
    }

    public Map<Integer, SKPolyline> getPolylines() {
        return Collections.unmodifiableMap(polylines);
    }

    public SKCoordinate getMapCenter() {
        return center;
    }

    public float getZoomLevel() {
        return zoom;
    }

    public float getMapBearing() {
        return bearing;
    }

    public void setZoom(float zoom) {
        moveCamera(center, zoom, bearing);
    }

    /**
     * Moves at once; there is no animation.
     */
    public void animateToLocation(SKCoordinate location, int duration) {
        moveCamera(location, zoom, bearing);
    }

    /**
     * The animate flag and duration are ignored and the bearing changes at once, whereas the SDK
     * animates the turn over the duration when asked.
     */
    public void animateToBearing(float bearing, boolean animate, int duration) {
        moveCamera(center, zoom, bearing);
    }

    /**
     * The map turns to the heading only in the ROTATING_MAP heading mode.
     */
    public void reportNewHeading(double heading) {
        if (mapSettings.getHeadingMode() == SKMapSettings.SKHeadingMode.ROTATING_MAP) {
            moveCamera(center, zoom, (float) heading);
        }
    }

    /**
     * Centers on the last position reported to SKPositionerManager; without one nothing moves.
     */
    public void centerOnCurrentPosition(float zoom, boolean animate, int duration) {
        SKPosition position = SKPositionerManager.getInstance().getCurrentGPSPosition();
        if (position != null) {
            // The animate flag and duration are ignored here too, so the camera jumps to the
            // position instead of animating there as the SDK can.
            moveCamera(position.getCoordinate(), zoom, bearing);
        }
    }

    /**
     * Picks the closest zoom that shows the whole box inside the view less the padding, and
     * centers the box in the padded area.
     */
    public void fitBoundingBox(SKBoundingBox box, int left, int top, int right, int bottom) {
        double[] a = toWorld(box.getTopLeft());
        double[] b = toWorld(box.getBottomRight());
        double width = Math.max(1, getWidth() - left - right) / (Math.abs(a[0] - b[0]) * TILE_SIZE);
        double height = Math.max(1, getHeight() - top - bottom) / (Math.abs(a[1] - b[1]) * TILE_SIZE);
        float newZoom = Math.min(MAX_ZOOM, (float) (Math.log(Math.min(width, height)) / Math.log(2)));
        double scale = scale(newZoom);
        moveCamera(fromWorld((a[0] + b[0]) / 2 + (right - left) / 2.0 / scale,
                (a[1] + b[1]) / 2 + (bottom - top) / 2.0 / scale), newZoom, bearing);
    }

    public SKCoordinateRegion getCurrentMapRegion() {
        return new SKCoordinateRegion(center, zoom);
    }

    /**
     * The area the view shows at the region's center and zoom, unrotated.
     */
    public SKBoundingBox getBoundingBoxForRegion(SKCoordinateRegion region) {
        double[] c = toWorld(region.getCenter());
        double halfWidth = getWidth() / 2.0 / scale(region.zoomLevel);
        double halfHeight = getHeight() / 2.0 / scale(region.zoomLevel);
        return new SKBoundingBox(fromWorld(c[0] - halfWidth, c[1] - halfHeight),
                fromWorld(c[0] + halfWidth, c[1] + halfHeight));
    }

    public SKCoordinate pointToCoordinate(SKScreenPoint point) {
        double dx = point.x - getWidth() / 2.0;
        double dy = point.y - getHeight() / 2.0;
        double b = Math.toRadians(bearing);
        double[] c = toWorld(center);
        return fromWorld(c[0] + (dx * Math.cos(b) - dy * Math.sin(b)) / scale(zoom),
                c[1] + (dx * Math.sin(b) + dy * Math.cos(b)) / scale(zoom));
    }

    PointF coordinateToPoint(SKCoordinate coordinate) {
        double[] w = toWorld(coordinate);
        double[] c = toWorld(center);
        double wx = (w[0] - c[0]) * scale(zoom);
        double wy = (w[1] - c[1]) * scale(zoom);
        double b = Math.toRadians(bearing);
        return new PointF((float) (getWidth() / 2.0 + wx * Math.cos(b) + wy * Math.sin(b)),
                (float) (getHeight() / 2.0 - wx * Math.sin(b) + wy * Math.cos(b)));
    }

    private void moveCamera(SKCoordinate newCenter, float newZoom, float newBearing) {
        center = newCenter;
        zoom = Math.max(0, Math.min(MAX_ZOOM, newZoom));
        bearing = newBearing;
        invalidate();
        if (calloutView != null) {
            calloutView.place();
        }
        if (listener == null) {
            return;
        }
        // One change-started / change-ended pair brackets the changes made before the main
        // looper turns.
        if (!regionChanging) {
            regionChanging = true;
            listener.onMapRegionChangeStarted(getCurrentMapRegion());
            handler.post(() -> {
                regionChanging = false;
                listener.onMapRegionChangeEnded(getCurrentMapRegion());
            });
        }
        listener.onMapRegionChanged(getCurrentMapRegion());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null) {
            return false;
        }
        SKScreenPoint point = new SKScreenPoint(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                panning = false;
                lastX = event.getX();
                lastY = event.getY();
                listener.onMapActionDown(point);
                break;
            case MotionEvent.ACTION_MOVE:
                if (panning || Math.hypot(event.getX() - lastX, event.getY() - lastY) > touchSlop) {
                    panning = true;
                    SKCoordinate newCenter = pointToCoordinate(new SKScreenPoint(
                            getWidth() / 2f + lastX - event.getX(), getHeight() / 2f + lastY - event.getY()));
                    lastX = event.getX();
                    lastY = event.getY();
                    listener.onActionPan();
                    moveCamera(newCenter, zoom, bearing);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!panning) {
                    SKAnnotation annotation = annotationAt(event.getX(), event.getY());
                    if (annotation != null) {
                        listener.onAnnotationSelected(annotation);
                    } else {
                        listener.onSingleTap(point);
                    }
                }
                listener.onMapActionUp(point);
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFEAE6DA);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        for (SKPolyline polyline : polylines.values()) {
            Path path = new Path();
            List<SKCoordinate> nodes = polyline.getNodes();
            for (int i = 0; i < nodes.size(); i++) {
                PointF p = coordinateToPoint(nodes.get(i));
                if (i == 0) {
                    path.moveTo(p.x, p.y);
                } else {
                    path.lineTo(p.x, p.y);
                }
            }
            if (polyline.outlineSize > 0) {
                paint.setColor(toColor(polyline.outlineColor));
                paint.setStrokeWidth(polyline.lineSize + 2 * polyline.outlineSize);
                canvas.drawPath(path, paint);
            }
            paint.setColor(toColor(polyline.getColor()));
            paint.setStrokeWidth(polyline.lineSize);
            canvas.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        for (SKAnnotation annotation : annotations.values()) {
            RectF bounds = boundsOf(annotation);
            if (bounds == null) {
                continue;
            }
            SKAnnotationView annotationView = annotation.getAnnotationView();
            if (annotationView != null && annotationView.getView() != null) {
                canvas.save();
                canvas.translate(bounds.left, bounds.top);
                annotationView.getView().draw(canvas);
                canvas.restore();
            } else {
                paint.setColor(pinColor(annotation.getAnnotationType()));
                canvas.drawCircle(bounds.centerX(), bounds.centerY(), pinRadius, paint);
            }
        }
    }

    /**
     * Where the pin is drawn, standing on its location; null while it is hidden at this zoom.
     */
    private RectF boundsOf(SKAnnotation annotation) {
        if (annotation.getLocation() == null || zoom < annotation.minimumZoomLevel) {
            return null;
        }
        PointF p = coordinateToPoint(annotation.getLocation());
        float width = 2 * pinRadius;
        float height = 2 * pinRadius;
        SKAnnotationView annotationView = annotation.getAnnotationView();
        if (annotationView != null && annotationView.getView() != null) {
            View view = annotationView.getView();
            if (view.getWidth() == 0) {
                view.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            }
            width = view.getWidth();
            height = view.getHeight();
        }
        return new RectF(p.x - width / 2, p.y - height, p.x + width / 2, p.y);
    }

    /**
     * The topmost (last added) pin drawn under the point.
     */
    private SKAnnotation annotationAt(float x, float y) {
        List<SKAnnotation> list = new ArrayList<>(annotations.values());
        for (int i = list.size() - 1; i >= 0; i--) {
            RectF bounds = boundsOf(list.get(i));
            if (bounds != null && bounds.contains(x, y)) {
                return list.get(i);
            }
        }
        return null;
    }

    /**
     * x from 0 to 1 west to east, y from 0 to 1 north to south.
     */
    private static double[] toWorld(SKCoordinate coordinate) {
        double sin = Math.sin(Math.toRadians(coordinate.getLatitude()));
        return new double[]{(coordinate.getLongitude() + 180) / 360,
                0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)};
    }

    private static SKCoordinate fromWorld(double x, double y) {
        return new SKCoordinate(x * 360 - 180, Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))));
    }

    private static double scale(float zoom) {
        return TILE_SIZE * Math.pow(2, zoom);
    }

    private static int toColor(float[] rgba) {
        return Color.argb(Math.round(rgba[3] * 255), Math.round(rgba[0] * 255),
                Math.round(rgba[1] * 255), Math.round(rgba[2] * 255));
    }

    /**
     * The annotation types the app uses: 33 blue, 38 green, 39 red.
     */
    private static int pinColor(int annotationType) {
        switch (annotationType) {
            case 33:
                return Color.BLUE;
            case 38:
                return 0xFF2E9E3E;
            case 39:
                return Color.RED;
            default:
                return Color.DKGRAY;
        }
    }
}
