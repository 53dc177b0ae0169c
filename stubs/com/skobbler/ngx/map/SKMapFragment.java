// Stand-in for the Skobbler SDK class SKMapFragment.
package com.skobbler.ngx.map;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A framework fragment showing a map. Its view holder and surface exist from onCreateView; after
 * initialise() the surface reports to the surface listener, starting with onSurfaceCreated once
 * the view has been attached and laid out.
 */
public class SKMapFragment extends Fragment {

    private SKMapViewHolder mapViewHolder;
    private SKMapSurfaceListener mapSurfaceListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mapViewHolder = new SKMapViewHolder(inflater.getContext());
        return mapViewHolder;
    }

    public void setMapSurfaceListener(SKMapSurfaceListener mapSurfaceListener) {
        this.mapSurfaceListener = mapSurfaceListener;
    }

    public void initialise() {
        mapViewHolder.getMapSurfaceView().listener = mapSurfaceListener;
        mapViewHolder.post(() -> mapSurfaceListener.onSurfaceCreated(mapViewHolder));
    }
}
