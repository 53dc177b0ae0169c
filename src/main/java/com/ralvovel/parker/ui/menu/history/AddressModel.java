/*
 * Two address strings with plain getters and setters, both null until set; the history list leaves
 * out a second line that is null or empty.
 */
package com.ralvovel.parker.ui.menu.history;

/**
 * The two address lines shown under a parking history entry.
 */
public class AddressModel {
    private String addressLine1;
    private String addressLine2;

    public String getAddressLine1() {
        return addressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }
}
