/*
 * Builds fresh, fully populated PaymentVendor objects for the four supported vendors and returns
 * them as one list in display order. Each builder sets a type code, logo, payment URL and name;
 * only ParkMobile and PayByPhone also get a registration URL.
 */
package com.ralvovel.parker.ui.payment;

import com.ralvovel.parker.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Factory class implementation that produces the PaymentVendor products. 
 */
public class PaymentVendorFactory {
    
    /**
     * Type codes read by PaymentVendorsListActivity to choose a screen; 0 is never assigned here
     * and is ignored on click.
     */
    public final static int PAYMENT_VENDOR_TYPE_INVALID = 0;
    public final static int PAYMENT_VENDOR_TYPE_PARKMOBILE = 1;
    public final static int PAYMENT_VENDOR_TYPE_PAYBYPHONE = 2;
    public final static int PAYMENT_VENDOR_TYPE_PASSPORT = 3;
    public final static int PAYMENT_VENDOR_TYPE_WHOOSH = 4;
    
    /**
     * Vendor names, also passed as analytics labels when an option is picked.
     */
    public static final String PARKMOBILE= "ParkMobile";
    public static final String PAYBYPHONE= "PayByPhone";
    public static final String PASSPORT = "Passport";
    public static final String WHOOSH = "Whoosh";
    
    private static final String PAYMENT_URL_WHOOSH = "https://my.whooshstore.com/";

    private static final String PAYMENT_URL_PAYBYPHONE = "https://m.paybyphone.com/";
    private static final String REGISTRATION_URL_PAYBYPHONE = "https://m.paybyphone.com/Registration.aspx?p=634364736543209875";

    private static final String PAYMENT_URL_PARKMOBILE = "https://parkmobile.us/phonixxmobile/Settings.aspx?a=login";
    private static final String REGISTRATION_URL_PARKMOBILE = "https://www.parkmobile.us/phonixxmobile/NewUser.aspx";
    
    private static final String PAYMENT_URL_PASSPORT = "https://ppprk.com/apps/dl?ref=sl";

    /**
     * Returns a new object on every call, so callers may change it without affecting others.
     */
    public PaymentVendor getParkMobile () {
        PaymentVendor parkMobile = new PaymentVendor();
        parkMobile.setType(PAYMENT_VENDOR_TYPE_PARKMOBILE);
        parkMobile.setLogoImageId(R.drawable.logo_parkmobile);
        parkMobile.setRegistrationURL(REGISTRATION_URL_PARKMOBILE);
        parkMobile.setPaymentURL(PAYMENT_URL_PARKMOBILE);
        parkMobile.setVendorName(PARKMOBILE);
        return parkMobile;
    }
    
    public PaymentVendor getPayByPhone() {
        PaymentVendor payByPhone = new PaymentVendor();
        payByPhone.setType(PAYMENT_VENDOR_TYPE_PAYBYPHONE);
        payByPhone.setLogoImageId(R.drawable.logo_paybyphone);
        payByPhone.setRegistrationURL(REGISTRATION_URL_PAYBYPHONE);
        payByPhone.setPaymentURL(PAYMENT_URL_PAYBYPHONE);
        payByPhone.setVendorName(PAYBYPHONE);
        return payByPhone;
    }
    
    /**
     * Passport gets no registration URL, so it keeps PaymentVendor's default. The support resource
     * and locations filename likewise stay at their defaults for every vendor built here.
     */
    public PaymentVendor getPassport() {
        PaymentVendor passport = new PaymentVendor();
        passport.setType(PAYMENT_VENDOR_TYPE_PASSPORT);
        passport.setLogoImageId(R.drawable.logo_passport);                
        passport.setPaymentURL(PAYMENT_URL_PASSPORT);
        passport.setVendorName(PASSPORT);
        return passport;
    }
    
    public PaymentVendor getWhoosh() {
        PaymentVendor whoosh = new PaymentVendor();
        whoosh.setType(PaymentVendorFactory.PAYMENT_VENDOR_TYPE_WHOOSH);
        whoosh.setLogoImageId(R.drawable.logo_whoosh);
        whoosh.setPaymentURL(PAYMENT_URL_WHOOSH);
        whoosh.setVendorName(WHOOSH);
        return whoosh;
    }

    /**
     * Order here is the row order on screen: ParkMobile, PayByPhone, Passport, then Whoosh.
     */
    public List<PaymentVendor> getAllPaymentVendors() {
        List<PaymentVendor> list = new ArrayList<>();
        list.add(getParkMobile());
        list.add(getPayByPhone());
        list.add(getPassport());
        list.add(getWhoosh());
        return list;
    }
}
