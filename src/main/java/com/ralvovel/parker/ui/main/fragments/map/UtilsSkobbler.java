/*
 * Static helpers for the Skobbler map setup and for coordinate exchange. Asset copying lists a
 * folder in the APK assets and streams each plain file into a folder on disk. The two prepare
 * methods use that copying on their own threads to place the MapCreator file, a log file, GPX
 * tracks and images under the SDK's map resources path, so those methods return before the copying
 * finishes. The converters map single points and bounding boxes between Skobbler and Google Maps
 * types.
 */
package com.ralvovel.parker.ui.main.fragments.map;

import android.content.res.AssetManager;
import android.os.Process;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.skobbler.ngx.SKCoordinate;
import com.skobbler.ngx.SKMaps;
import com.skobbler.ngx.map.SKBoundingBox;
import com.ralvovel.parker.AppSkobbler;
import com.ralvovel.parker.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UtilsSkobbler {

    private static final String TAG = "UtilsSkobbler";

    /**
     * Copies only the top level of assetPath, since copyAsset skips any entry that is itself a
     * folder; the output folder is created first so the file streams can open.
     */
    public static void copyAssetsToFolder(AssetManager assetManager, String assetPath, String outDir) throws IOException {
        String[] files = assetManager.list(assetPath);
        File outDirFile = new File(outDir);
        if (!outDirFile.exists()) {
            outDirFile.mkdirs();
        }
        copyAsset(assetManager, assetPath, outDir, files);
    }

    /**
     * Each file is copied in 4096-byte chunks until read returns -1; an existing file of the same
     * name in outDir is overwritten.
     */
    public static void copyAsset(AssetManager assetManager, String assetPath, String outDir, String... filenames) throws IOException {
        for (String filename : filenames) {
            // AssetManager.list returns an empty array for a plain file, which is how files are
            // told apart from folders here.
            String[] content = assetManager.list(assetPath + "/" + filename);
            // only plain files are copied, sub folders are skipped
            if (content == null || content.length == 0) {
                OutputStream out = new FileOutputStream(new File(outDir + "/" + filename));
                final InputStream in = assetManager.open(assetPath + "/" + filename);
                try {
                    byte[] buf = new byte[4096];
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                    }
                } finally {
                    in.close();
                    out.close();
                }
            }
        }
    }

    /**
     * Only latitude and longitude carry over; nothing else from the Skobbler coordinate is kept.
     */
    public static LatLng fromSkToGm(SKCoordinate value) {
        return new LatLng(value.getLatitude(), value.getLongitude());
    }

    /**
     * LatLngBounds wants southwest and northeast corners, so they are rebuilt from the Skobbler
     * top-left and bottom-right; e.g. top-left (52.6, 13.3) and bottom-right (52.4, 13.5) give
     * southwest (52.4, 13.3) and northeast (52.6, 13.5).
     */
    public static LatLngBounds fromSkToGm(SKBoundingBox value) {
        final LatLng topLeft = fromSkToGm(value.getTopLeft());
        final LatLng bottomRight = fromSkToGm(value.getBottomRight());
        return new LatLngBounds(
                new LatLng(bottomRight.latitude, topLeft.longitude),
                new LatLng(topLeft.latitude, bottomRight.longitude)
        );
    }

    /**
     * Counterpart of fromSkToGm for a single point, built through setters on a new SKCoordinate.
     */
    public static SKCoordinate fromGmToSk(LatLng value) {
        final SKCoordinate coordinate = new SKCoordinate();
        coordinate.setLatitude(value.latitude);
        coordinate.setLongitude(value.longitude);
        return coordinate;
    }

    /**
     * prepare the MapCreator file and the log file in the map resources folder
     */
    public static void prepareMapCreatorFile(AppSkobbler app) {
        //get the map resources path
        final String mapResourcesDirPath = SKMaps.getInstance().getMapInitSettings().getMapResourcesPath();
        // Runs on a new low-priority thread, so callers return at once and must not assume the
        // files exist yet.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                    //check if the MapCreator folder is in the maps resources folder
                    String mapCreatorDirPath = mapResourcesDirPath + "MapCreator";
                    File mapCreatorDir = new File(mapCreatorDirPath);
                    // if the MapCreator folder is not there
                    if (!mapCreatorDir.exists()) {
                        //create it
                        mapCreatorDir.mkdirs();
                        //set the MapCreator path
                        app.setMapCreatorFilePath(mapCreatorDirPath + "/mapcreatorFile.json");
                        //copy the MapCreator resource file from assets to the maps resources path
                        copyAsset(app.getAssets(), "MapCreator", mapCreatorDirPath, "mapcreatorFile.json");
                    }
                    //check if the log file directory exists
                    String logDirPath = mapResourcesDirPath + "logFile";
                    File logDir = new File(logDirPath);
                    // Because each folder is created before its file is copied, an existing folder
                    // alone is what marks the step as done on later runs.
                    if (!logDir.exists()) {
                        logDir.mkdirs();
                        //copy the log file from the assets to the maps resources path
                        copyAsset(app.getAssets(), "logFile", logDirPath, "Seattle.log");
                    }
                } catch (IOException e) {
                    // A failure is logged and ends the thread, so any step after the failing copy
                    // is not tried on this run.
                    Logger.v("dev", "error 1");
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Copies the GPX tracks and images from the assets directory onto the disk
     */
    public static void copyOtherResources(AppSkobbler app) {
        //get the map resources path
        final String mapResourcesDirPath = SKMaps.getInstance().getMapInitSettings().getMapResourcesPath();
        // Same folder-exists check as above, but the whole asset folder is copied, and the thread
        // keeps its default priority.
        new Thread() {
            @Override
            public void run() {
                try {
                    String gpxTracksDirPath = mapResourcesDirPath + "GPXTracks";
                    File file = new File(gpxTracksDirPath);
                    if (!file.exists()) {
                        file.mkdirs();
                        // Only files directly inside the GPXTracks asset folder are copied, not
                        // sub folders.
                        copyAssetsToFolder(app.getAssets(), "GPXTracks", mapResourcesDirPath + "GPXTracks");
                    }
                    String imagesDirPath = mapResourcesDirPath + "images";
                    File imagesDir = new File(imagesDirPath);
                    if (!imagesDir.exists()) {
                        imagesDir.mkdirs();
                        copyAssetsToFolder(app.getAssets(), "images", mapResourcesDirPath + "images");
                    }
                } catch (IOException e) {
                    Logger.v("dev", "error 2");
                    e.printStackTrace();
                }
            }
        }.start();
    }

    // true when the point lies inside a tiny box around central Berlin
    public static boolean isBerlim(LatLng latLng) {
        // The box is 0.0001 degrees on each side: (52.51665, 13.38455) returns true, while
        // (52.5168, 13.38455) returns false.
        return latLng.latitude >= 52.5166 && latLng.latitude <= 52.5167 && latLng.longitude >= 13.3845 && latLng.longitude <= 13.3846;
    }

}
