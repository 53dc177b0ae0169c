/*
 * On-street space group that adds the price label drawn on its map icon.
 */
package com.ralvovel.parker.guidanceApi.model;

public abstract class OnStreet extends SpaceGroupInterface {
    public abstract String getPriceTextForIcon();
}
