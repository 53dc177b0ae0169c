/*
 * Keeps the Skobbler map's parking overlays in step with the current data by diffing what should
 * be visible against what is already drawn. drawSpaceGroupOnMap stamps each request with the
 * current time, prepares six change lists and a task that applies them, and starts a worker that
 * runs computeSpaceGroupChanges. The worker copies the three tracking maps and removes from the
 * copies every overlay that stays valid. It queues new or changed overlays to draw and marks the
 * leftovers for deletion, then hands the apply task to the map view unless a newer request changed
 * lastCall meanwhile. The apply task updates the map and the tracking maps, returns deleted pin
 * views to the factory's queues, and tells the map presenter that drawing has finished.
 */
package com.ralvovel.parker.ui.main.fragments.map;

import android.graphics.Rect;

import com.google.android.gms.maps.model.LatLng;
import com.skobbler.ngx.map.SKAnimationSettings;
import com.skobbler.ngx.map.SKAnnotation;
import com.skobbler.ngx.map.SKMapSurfaceView;
import com.skobbler.ngx.map.SKPolyline;
import com.skobbler.ngx.map.SKScreenPoint;
import com.ralvovel.parker.data.DataApi;
import com.ralvovel.parker.geo.LatLngBoundsExt;
import com.ralvovel.parker.guidanceApi.model.OffStreet;
import com.ralvovel.parker.guidanceApi.model.OnStreet;
import com.ralvovel.parker.logger.Logger;
import com.ralvovel.parker.preferences.PreferencesApi;
import com.ralvovel.parker.ui.main.MainActivity;
import com.ralvovel.parker.ui.main.fragments.filter.FilterModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SkobblerSpaceGroupDrawer {

    private DataApi dataApi;

    private SKMapSurfaceView mapSurfaceView;

    private PreferencesApi preferencesApi;

    /**
     * Keyed by group uid. Garage entries use the negated uid.
     */
    // Concurrent maps: the worker copies them while the map thread applies the previous pass.
    Map<Integer, SKPolyline> mapPolyline = new ConcurrentHashMap<>();
    Map<Integer, SKAnnotation> mapPriceIcon = new ConcurrentHashMap<>();
    Map<Integer, SKAnnotation> mapGarageIcon = new ConcurrentHashMap<>();

    private SkobblerOverlayFactory skobblerOverlayFactory;
    /**
     * Time stamp of the newest draw request. Each worker compares its own stamp against it to
     * detect that a newer request has superseded it.
     */
    private long lastCall;

    MainActivity mainActivity;

    /**
     * Set only while drawSpaceGroupOnMap builds and starts the worker, and cleared in its finally
     * block, so the flag is no longer set while the worker runs.
     */
    private boolean isDrawing = false;

    public SkobblerSpaceGroupDrawer(MainActivity mainActivity, DataApi dataApi, PreferencesApi preferencesApi) {

        this.preferencesApi = preferencesApi;
        this.dataApi = dataApi;
        this.mainActivity = mainActivity;

        skobblerOverlayFactory = new SkobblerOverlayFactory(mainActivity);
    }

    /**
     * Until a map view is set, drawSpaceGroupOnMap schedules nothing and getAreaOnMap returns
     * null.
     */
    public void setMapSurfaceView(SKMapSurfaceView mapSurfaceView) {
        this.mapSurfaceView = mapSurfaceView;
    }

    public void drawSpaceGroupOnMap(FilterModel filterModel, boolean force) {

        Logger.v("bug102", "drawSpaceGroupOnMap");
        if(isDrawing == true){
            return;
        }

        if (mainActivity != null && mapSurfaceView != null) {

            // The millisecond stamp serves as the request id. A later call overwrites lastCall,
            // and the running worker then finds that its currentCallID no longer matches and
            // stops.
            lastCall =  Calendar.getInstance().getTimeInMillis();
            long currentCallID = lastCall;

            isDrawing = true;
            try {
                // The worker fills these lists, and firstTask reads them after queueEvent. They
                // are created fresh for each request, so a cancelled pass leaves nothing behind.
                List<SKPolyline> linesToDraw = new ArrayList<>();
                List<Integer> linesToDelete = new ArrayList<>();

                List<SKAnnotation> priceIconsToDraw = new ArrayList<>();
                List<Integer> priceIconsToDelete = new ArrayList<>();

                List<SKAnnotation> garagesToDraw = new ArrayList<>();
                List<Integer> garagesToDelete = new ArrayList<>();

                // applies the computed changes on the map's GL thread
                Runnable firstTask = new Runnable() {
                    @Override
                    public void run() {
                        Logger.v("bug102", "draw - linesToDraw: " + linesToDraw.size());
                        Logger.v("bug102", "draw - linesToDelete: " + linesToDelete.size());
                        Logger.v("bug102", "draw - priceIconsToDraw: " + priceIconsToDraw.size());
                        Logger.v("bug102", "draw - priceIconsToDelete: " + priceIconsToDelete.size());
                        Logger.v("bug102", "draw - garagesToDraw: " + garagesToDraw.size());
                        Logger.v("bug102", "draw - garagesToDelete: " + garagesToDelete.size());


                        // New polylines are added to the map and recorded under their identifier.
                        // A recoloured line reuses its group uid, so put replaces the previous
                        // entry in mapPolyline.
                        for (SKPolyline polyline : linesToDraw) {
                            mapSurfaceView.addPolyline(polyline);
                            mapPolyline.put(polyline.getIdentifier(), polyline);
                        }

                        for(Integer uid : linesToDelete){
                            mapSurfaceView.clearOverlay(uid);
                            mapPolyline.remove(uid);
                        }

                        // Before a price pin is deleted, its view goes into the factory's queue,
                        // so a later createPriceIconAnnotation can reuse it instead of inflating a
                        // layout.
                        for(Integer uid : priceIconsToDelete){

                            SKAnnotation skAnnotation = mapPriceIcon.get(uid);
                            if(skAnnotation!=null && skAnnotation.getAnnotationView() != null) {
                                skobblerOverlayFactory.priceViewBank.add(skAnnotation.getAnnotationView().getView());
                            }

                            mapSurfaceView.deleteAnnotation(uid);
                            mapPriceIcon.remove(uid);
                        }

                        // For price pins, getUniqueID is the group uid, the key the next pass
                        // looks up.
                        for(SKAnnotation skAnnotation : priceIconsToDraw){

                            mapSurfaceView.addAnnotation(skAnnotation,  SKAnimationSettings.ANIMATION_NONE);
                            mapPriceIcon.put(skAnnotation.getUniqueID(), skAnnotation);
                        }

                        // Garage keys are negated uids, so one deleteAnnotation call serves both
                        // pin kinds without clashing.
                        for(Integer uid : garagesToDelete){

                            SKAnnotation skAnnotation = mapGarageIcon.get(uid);
                            if(skAnnotation!=null && skAnnotation.getAnnotationView() != null) {
                                skobblerOverlayFactory.garageViewBank.add(skAnnotation.getAnnotationView().getView());
                            }
                            mapSurfaceView.deleteAnnotation(uid);
                            mapGarageIcon.remove(uid);
                        }

                        for(SKAnnotation skAnnotation : garagesToDraw){
                            mapSurfaceView.addAnnotation(skAnnotation,  SKAnimationSettings.ANIMATION_NONE);
                            mapGarageIcon.put(skAnnotation.getUniqueID(), skAnnotation);
                        }

                        // The presenter is notified 10 ms later through the view's message queue,
                        // after all changes above have been applied.
                        mapSurfaceView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mainActivity.mapPresenter.onFinishedDrawing();
                            }
                        }, 10);

                    }
                };

                // The worker thread receives this drawer, the request stamp, the six lists and the
                // apply task.
                new Thread(new SkobblerSpaceGroupDrawerRunnable(this, filterModel, currentCallID, linesToDraw, linesToDelete,
                        priceIconsToDraw, priceIconsToDelete, garagesToDraw, garagesToDelete, firstTask)).start();

            } catch (Exception e){
                //do nothing
            } finally {
                isDrawing = false;
            }
        }
    }

    /** The worker pass of drawSpaceGroupOnMap, run by SkobblerSpaceGroupDrawerRunnable on its own thread. */
    void computeSpaceGroupChanges(FilterModel filterModel, long currentCallID,
            List<SKPolyline> linesToDraw, List<Integer> linesToDelete, List<SKAnnotation> priceIconsToDraw,
            List<Integer> priceIconsToDelete, List<SKAnnotation> garagesToDraw, List<Integer> garagesToDelete,
            Runnable firstTask) {

        try {

            // Each overlay that survives this pass is removed from its working copy, so whatever
            // remains at the end is exactly what must be deleted. The live maps stay untouched
            // until firstTask runs.
            Map<Integer, SKPolyline> localMapPolyine         = new HashMap<>(mapPolyline);
            Map<Integer, SKAnnotation> localMapAnnotations   = new HashMap<>(mapPriceIcon);
            Map<Integer, SKAnnotation> localMapGarageIcons   = new HashMap<>(mapGarageIcon);

            LatLngBoundsExt mapLimits = getAreaOnMap();
            Logger.v("PA-1162", "mapLimits:" + mapLimits.toString());

            boolean isVolumeLoadedCancelled = false;

            // When on-street groups are hidden, this block is skipped. Every existing line and
            // price pin then stays in the copies, and all of them are deleted.
            if (filterModel.isOnStreetVisible()) {

                Collection<OnStreet> onStreets = dataApi.getOnStreet();
                Collection<OnStreet> onStreetsToCheck = onStreets == null ? new ArrayList<>() : onStreets;

                for (OnStreet spaceGroup : onStreetsToCheck) {

                    if(spaceGroup == null){
                        continue;
                    }

                    // a newer draw request supersedes this one
                    if (currentCallID != lastCall) {
                        // On a newer request the loop stops, and the flag keeps firstTask from
                        // being queued. Otherwise the leftover lists built after the break would
                        // delete groups that were never visited.
                        isVolumeLoadedCancelled = true;
                        break;
                    }

                    boolean isInside = spaceGroup.isInside(mapLimits);

                    Integer currentSelected = dataApi.getMapViewModel().getUidSelected();

                    boolean isSelectedOnStreet = currentSelected != null && currentSelected.equals(spaceGroup.getUid());

                    // The blue-line preference makes every group inside the area drawable, even
                    // one that shouldShow rejects.
                    boolean shouldDraw = spaceGroup.shouldShow(isSelectedOnStreet, filterModel) || preferencesApi.isBlueLineShow();

                    //do not draw on-street lines if the two thirds map is displayed.
                    boolean forTwoThirdMap = (mainActivity.mainPresenter.getMapScreenMode() == MapViewModel.GARAGE_DETAIL2) && mainActivity.garageDetailPresenter.isTwoThirds();

                    // A skipped group keeps its entries in the copies, so its existing line and
                    // pin are deleted.
                    if (!isInside || !shouldDraw || forTwoThirdMap) {
                        continue;
                    }

                    // The pin colour is always computed as if the group were selected; only the
                    // line's alpha reflects selection, 1.0 when selected and 0.25 otherwise.
                    int color = spaceGroup.getColor(true, filterModel);
                    float opacity = 1.0f;
                    if(!isSelectedOnStreet){
                        opacity = 0.25f;
                    }

                    // Example: colour 0xFFFF8000 on an unselected group gives {1.0, 0.502, 0.0,
                    // 0.25}, because 128/255 is about 0.502.
                    float[] color4fArray = new float[]{(float) android.graphics.Color.red(color) / 255,
                            (float) android.graphics.Color.green(color) / 255,
                            (float) android.graphics.Color.blue(color) / 255,
                            opacity};

                    // keep the existing line when its colour is unchanged
                    SKPolyline polyline = localMapPolyine.remove(spaceGroup.getUid());
                    // A line is rebuilt when none is drawn yet or when any of its four colour
                    // components has changed. A null result from createPolyline, for a group
                    // without coordinates, draws nothing.
                    if(polyline == null || !skobblerOverlayFactory.isSamePolyline(polyline.getColor(), color4fArray)){
                        SKPolyline newPolyline = skobblerOverlayFactory.createPolyline(spaceGroup, color4fArray);
                        if (newPolyline != null) {
                            linesToDraw.add(newPolyline);
                        }
                    }

                    // The pin is kept only when the line already existed with the same colour and
                    // the price text is unchanged; otherwise a new pin with the same uid is
                    // queued.
                    SKAnnotation currentOverlay = localMapAnnotations.remove(spaceGroup.getUid());

                    if(currentOverlay != null && polyline != null && skobblerOverlayFactory.isSamePolyline(polyline.getColor(), color4fArray) && skobblerOverlayFactory.isSamePriceAnnotation(currentOverlay, spaceGroup)){
                        continue;
                    }

                    SKAnnotation skAnnotation = skobblerOverlayFactory.createPriceIconAnnotation(spaceGroup, color);

                    if(skAnnotation != null){
                        priceIconsToDraw.add(skAnnotation);
                    }
                }
            }

            // whatever wasn't matched above is no longer needed on the map
            for (Integer uid : localMapPolyine.keySet()){
                // These keys are uids of lines and pins drawn earlier but not matched in this
                // pass.
                linesToDelete.add(uid);
            }

            for (Integer uid : localMapAnnotations.keySet()) {
                priceIconsToDelete.add(uid);
            }

            if (filterModel.isOffStreetVisible()) {

                for (OffStreet spaceGroup : dataApi.getOffStreet()) {

                    if (currentCallID != lastCall) {
                        isVolumeLoadedCancelled = true;
                        break;
                    }

                    // In the two-thirds garage detail mode only the selected garage stays; other
                    // garages remain in the copy and are removed.
                    boolean forTwoThirdMap = mainActivity.mainPresenter.getMapScreenMode() == MapViewModel.GARAGE_DETAIL2 && mainActivity.garageDetailPresenter.isTwoThirds();
                    Integer currentSelected = dataApi.getMapViewModel().getUidSelected();
                    boolean isSelected =  currentSelected!= null && currentSelected.equals(spaceGroup.getUid());

                    if (spaceGroup.isInside(mapLimits) && (!forTwoThirdMap || isSelected)) {

                        int color = spaceGroup.getColor( isSelected, filterModel);

                        // The lookup uses the negated uid, the key createGarageAnnotation gives.
                        SKAnnotation currentOverlay = localMapGarageIcons.remove(0  - spaceGroup.getUid());
                        // isSameGarageAnnotation needs a non-null overlay, which is why the null
                        // check comes first.
                        if(currentOverlay != null && skobblerOverlayFactory.isSameGarageAnnotation(currentOverlay, spaceGroup, filterModel, color, isSelected)){
                            continue;
                        }

                        SKAnnotation skAnnotation = skobblerOverlayFactory.createGarageAnnotation(spaceGroup, color);

                        if(skAnnotation != null){
                            garagesToDraw.add(skAnnotation);
                        }
                    }

                }


            }

            for (Integer uid : localMapGarageIcons.keySet()) {
                garagesToDelete.add(uid);
            }

            // Only a completed pass hands its lists to the map view. A cancelled pass is dropped,
            // and the newer request produces its own.
            if (!isVolumeLoadedCancelled) {
                mapSurfaceView.queueEvent(firstTask);
            }

        }catch (Exception e){
            //do nothing
        }

    }

    /**
     * Removes all overlays, annotations and custom POIs from the map, then starts with empty
     * tracking maps so the next pass redraws everything. Both view queues are emptied too.
     */
    public void clearSpaceGroupOnMap() {
        if (mapSurfaceView != null) {
            mapSurfaceView.clearAllOverlays();
            mapSurfaceView.deleteAllAnnotationsAndCustomPOIs();
            mapPolyline = new ConcurrentHashMap<>();
            mapGarageIcon = new ConcurrentHashMap<>();
            mapPriceIcon = new ConcurrentHashMap<>();
            skobblerOverlayFactory.priceViewBank.clear();
            skobblerOverlayFactory.garageViewBank.clear();
        }
    }

    /**
     * Converts the four corners of the view's visible rectangle to coordinates and builds bounds
     * from them, in the order top-left, bottom-left, bottom-right, top-right. Returns null while
     * no map view is set.
     */
    public LatLngBoundsExt getAreaOnMap() {

        if (mapSurfaceView != null) {

            Rect visibleRect = new Rect();
            mapSurfaceView.getLocalVisibleRect(visibleRect);
            LatLng topLeft = UtilsSkobbler.fromSkToGm(mapSurfaceView.pointToCoordinate(new SKScreenPoint(visibleRect.left, visibleRect.top)));
            LatLng bottomLeft = UtilsSkobbler.fromSkToGm(mapSurfaceView.pointToCoordinate(new SKScreenPoint(visibleRect.left, visibleRect.bottom)));
            LatLng bottomRight = UtilsSkobbler.fromSkToGm(mapSurfaceView.pointToCoordinate(new SKScreenPoint(visibleRect.right, visibleRect.bottom)));
            LatLng topRight = UtilsSkobbler.fromSkToGm(mapSurfaceView.pointToCoordinate(new SKScreenPoint(visibleRect.right, visibleRect.top)));

            List<LatLng> areaPoints = new ArrayList<LatLng>();

            areaPoints.add(topLeft);
            areaPoints.add(bottomLeft);
            areaPoints.add(bottomRight);
            areaPoints.add(topRight);

            return new LatLngBoundsExt(areaPoints);
        }

        return null;
    }
}
