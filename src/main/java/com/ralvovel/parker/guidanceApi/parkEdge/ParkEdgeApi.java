package com.ralvovel.parker.guidanceApi.parkEdge;

import com.ralvovel.parker.data.DataApi;

/**
 * ParkEdge entry point handed to the map presenters. The garages themselves are stored in DataApi
 * with the other off-street groups by the guidance API.
 */
public class ParkEdgeApi {

    public ParkEdgeApi(DataApi dataApi, ParkEdgeHttp parkEdgeHttp) {
    }
}
