package com.ralvovel.parker.guidanceApi.parkEdge;

/**
 * Gson type of off_street_parkedge[].parking_information in the v3 guidance response. The app
 * reads none of its content.
 */
public class ParkingInformation {
}
