package com.ralvovel.parker.ui.payment;

/**
 * 
 * This class represents a single Payment Vendor row type.
 */
public class PaymentVendor {

    /**
     * Intent extra key for the payment URL. PaymentVendorsListActivity writes it and
     * PaymentWebView reads it, so both must use this constant.
     */
    public final static String kUrlString = "kUrlString";
    
    /**
     * Holds one of the PaymentVendorFactory.PAYMENT_VENDOR_TYPE_* codes. The default 0 equals
     * PAYMENT_VENDOR_TYPE_INVALID.
     */
    private int type = 0;
    private String vendorName = "";
    /**
     * Drawable resource id that PaymentVendorAdapter shows as the row's image.
     */
    private int logoImageId = 0;
    private String paymentURL = "";
    /**
     * Stays "" for vendors the factory gives no registration URL, namely Passport and Whoosh.
     */
    private String registrationURL = "";
    private String locationsFilename = "";
    /**
     * PaymentVendorFactory never sets this, so it stays 0 for every vendor the factory builds.
     */
    private int supportResource = 0;


    /**
     * @return the type
     */
    public int getType() {
        return type;
    }

    /**
     * @param type
     *            the type to set
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * @return the vendorName
     */
    public String getVendorName() {
        return vendorName;
    }

    /**
     * @param vendorName
     *            the vendorName to set
     */
    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }
    /**
     * @return the logoImageId
     */
    public int getLogoImageId() {
        return logoImageId;
    }

    /**
     * @param logoImageId
     *            the logoImageId to set
     */
    public void setLogoImageId(int logoImageId) {
        this.logoImageId = logoImageId;
    }

    /**
     * @return the paymentURL
     */
    public String getPaymentURL() {
        return paymentURL;
    }

    /**
     * @param paymentURL
     *            the paymentURL to set
     */
    public void setPaymentURL(String paymentURL) {
        this.paymentURL = paymentURL;
    }

    /**
     * @return the registrationURL
     */
    public String getRegistrationURL() {
        return registrationURL;
    }

    /**
     * @param registrationURL
     *            the registrationURL to set
     */
    public void setRegistrationURL(String registrationURL) {
        this.registrationURL = registrationURL;
    }

    /**
     * @return the locationsFilename
     */
    public String getLocationsFilename() {
        return locationsFilename;
    }

    /**
     * @param locationsFilename
     *            the locationsFilename to set
     */
    public void setLocationsFilename(String locationsFilename) {
        this.locationsFilename = locationsFilename;
    }

    /**
     * @return the supportResource
     */
    public int getSupportResource() {
        return supportResource;
    }

    /**
     * @param supportResource
     *            the supportResource to set
     */
    public void setSupportResource(int supportResource) {
        this.supportResource = supportResource;
    }
}
