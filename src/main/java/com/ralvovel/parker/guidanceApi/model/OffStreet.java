/*
 * Off-street space group that can carry an optional capacity label; hasCapacityText says whether
 * one exists.
 */
package com.ralvovel.parker.guidanceApi.model;

public abstract class OffStreet extends SpaceGroupInterface {
    public abstract String getCapacityText();
    public abstract boolean hasCapacityText();
}
