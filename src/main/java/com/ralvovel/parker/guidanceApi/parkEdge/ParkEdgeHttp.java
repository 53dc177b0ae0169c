package com.ralvovel.parker.guidanceApi.parkEdge;

import com.google.gson.Gson;

/**
 * HTTP client slot for ParkEdge. ParkEdge garages reach the app inside the v3 guidance response
 * (off_street_parkedge), so this client makes no request of its own.
 */
public class ParkEdgeHttp {

    public ParkEdgeHttp(Gson gson) {
    }
}
