/*
 * Gathers, as public static constants, the keys and codes the payment and map screens share. These
 * include preference and settings names, map filter values, Intent extra and Bundle keys, handler
 * message codes, activity request codes, timing limits, Intent action names, and three parallel
 * arrays for the phone payment country choice. Nothing here holds state; every value is read by
 * name, so changing a string changes what is stored or looked up under it.
 */
package com.ralvovel.parker.ui.payment;

import com.ralvovel.parker.R;

public class Constants {

    // Public static variables
    public static final String PARKER_MAP_FRAGMENT = "ParkerMapFragment";

    /**
     * Settings key names for the map view type and the traffic overlay.
     */
    public static final String SETTINGS_MAPVIEW_TYPE = "mapViewType";
    public static final String SETTINGS_MAPVIEW_SHOWTRAFFIC = "mapViewShowTraffic";

    public static final String BOSTON_HACK_PARKING_IDS = "b504896/bf504896_low/b504894/bf504894_high/bf504894_low/b504898/bf504898_low/";

    // Public map filter constants
    public static final String FILTER_FILTERS_ENABLED = "ON";
    public static final String FILTER_FILTERS_DISABLED = "OFF";

    /**
     * Keys under which each map filter toggle is kept.
     */
    public static final String FILTER_PRICE_MODE = "showFilterPriceMode";
    public static final String FILTER_TRAFFIC_VIEW = "showFilterTrafficView";
    public static final String FILTER_SATELLITE_VIEW = "showFilterSatelliteView";
    public static final String FILTER_NO_AVAILABILITY = "showFilterNoAvailability";

    public static final int FILTER_MINIMUM_DURATION = 5;

    public static final String FILTER_FACILITY_ON_STREET = "Street";
    public static final String FILTER_FACILITY_OFF_STREET = "LotOrGarage";

    public static final String FILTER_PAYOPTION_CREDIT = "CreditCards";
    public static final String FILTER_PAYOPTION_DEBIT = "DebitCards";
    public static final String FILTER_PAYOPTION_PHONE = "ParkerApp";
    public static final String FILTER_PAYOPTION_COIN = "Coins";
    public static final String FILTER_PAYOPTION_BILL = "Bills";

    public static final String FILTER_PERMITS_HANDICAPPED = "Handicapped";
    public static final String FILTER_PERMITS_EV = "EVCharger";
    public static final String FILTER_PERMITS_NO_SPECIAL = "None";

    // Public Extras

    public static final String INTENT_EXTRA_FILTER_GARAGES = "showGarages";
    public static final String INTENT_EXTRA_FILTER_ONSTREET = "showStreet";
    public static final String INTENT_EXTRA_FILTER_PAYMENT_MOBILE = "showFilterPaymentMobile";
    public static final String INTENT_EXTRA_FILTER_PAYMENT_CREDIT = "showFilterPaymentCredit";
    public static final String INTENT_EXTRA_FILTER_PAYMENT_DEBIT = "showFilterPaymentDebit";
    public static final String INTENT_EXTRA_FILTER_PAYMENT_COINS = "showFilterPaymentCoins";
    public static final String INTENT_EXTRA_FILTER_PAYMENT_BILLS = "showFilterPaymentBills";
    public static final String INTENT_EXTRA_FILTER_PERMIT_EV = "showFilterPermitEV";
    public static final String INTENT_EXTRA_FILTER_PERMIT_OVERSIZED = "showFilterPermitOversized";
    public static final String INTENT_EXTRA_FILTER_PERMIT_MONTHLY = "showFilterPermitMonthly";
    public static final String INTENT_EXTRA_FILTER_PERMIT_ADA = "showFilterPermitADA";
    public static final String INTENT_EXTRA_FILTER_PERMIT_NONE = "showFilterPermitNone";
    public static final String INTENT_EXTRA_FILTER_PERMIT_STUDENT = "showFilterPermitStudent";

    /**
     * PaybyphoneCountrySelectActivity puts the chosen position in PAYBYPHONE_BUTTON_TEXTS under
     * this key, together with RESULT_OK.
     */
    public static final String INTENT_EXTRA_COUNTRY_INDEX = "country";

    /**
     * Bundle keys filled by LocationNameResolverRunnable. Number, street and city are written
     * together from one address, while state and country appear only when that address has them,
     * so a reader must allow them to be absent.
     */
    public static final String INTENT_EXTRA_ADDRESS_NUMBER = "addressNumber";
    public static final String INTENT_EXTRA_ADDRESS_STREET = "addressStreet";
    public static final String INTENT_EXTRA_ADDRESS_CITY = "addressCity";
    public static final String INTENT_EXTRA_ADDRESS_STATE = "addressState";
    public static final String INTENT_EXTRA_ADDRESS_COUNTRY = "addressCountry";
    public static final String INTENT_EXTRA_ADDRESS_LINES = "addressLines";

    public static final String INTENT_EXTRA_TIMER_REMINDER = "isReminder";
    public static final String INTENT_EXTRA_STALE_DATA_TIME = "dataAgeInSeconds";
    public static final String INTENT_EXTRA_VOICE_GUIDANCE_TOGGLE = "vgToggle";
    public static final String INTENT_EXTRA_DEPLOYMENT_ID = "deploymentId";
    public static final String INTENT_EXTRA_DEPLOYMENT_LAT = "deploymentLatitude";
    public static final String INTENT_EXTRA_DEPLOYMENT_LON = "deploymentLongitude";
    public static final String INTENT_EXTRA_PARKING_GROUP_ID = "pkGroupId";
    public static final String INTENT_EXTRA_LATITUDE = "latitude";
    public static final String INTENT_EXTRA_LONGITUDE = "longitude";
    public static final String INTENT_EXTRA_LAT_DELTA = "latitudeDelta";
    public static final String INTENT_EXTRA_LON_DELTA = "longitudeDelta";
    public static final String INTENT_EXTRA_LOCATION = "locationUpdate";
    public static final String INTENT_EXTRA_CATEGORY = "category";
    public static final String INTENT_EXTRA_HAS_FILTERED = "hasFiltered";
    public static final String INTENT_EXTRA_LOCATIONS_FILE = "locationsFile";
    public static final String INTENT_EXTRA_GALLERY_ANALYTICS_EVENT = "galleryEvent";
    public static final String INTENT_EXTRA_GALLERY_IMAGES = "imageIds";

    public static final String INTENT_EXTRA_HAS_DEPLOYMENT = "hasDeployment";

    public static final String INTENT_EXTRA_TITLE = "title";

    public static final String INTENT_EXTRA_PAYOPTION_TYPE = "payOptionVendor";
    public static final String INTENT_EXTRA_PAYOPTION_SUPPORT_RES = "payOptionSupportResId";
    public static final String INTENT_EXTRA_PAYMENT_PAYBYPHONE = "paybyphone";
    public static final String INTENT_EXTRA_PAYMENT_PARKMOBILE = "parkMobile";


    public static final int TIME_LOCATION_UPDATES = 2000;
    public static final int MIN_DELTA_LOCATION_CHANGE = 2;
    public static final long TIME_MINIMUM_GPS_UPDATE = 30000;
    public static final int ZOOM_LEVEL_PARKINGGROUP_THUMBNAIL = 15;
    /**
     * The product 50.0 * 3.0 evaluates to 150.0.
     */
    public static final double MAX_RULES_BUTTON_DISTANCE = (50.0 * 3.0);

    /**
     * 3 * 60 * 1000 is 180000, computed in int arithmetic and then widened to long; read as
     * milliseconds, it is three minutes.
     */
    public static final long STALE_DATA_BANNER_DISPLAY_TIME = (3 * 60 * 1000);
    public static final int VIBRATE_COUNT_MAX = 5;

    /**
     * Preference key names; renaming one leaves any value saved under the old name unread.
     */
    public static final String PREFS_LATEST_APP_VERSION = "appVersion";
    public static final String PREFS_FEEDBACK_ACK = "feedbackAck";
    public static final String PREFS_LAUNCH_COUNT = "launchCount";
    public static final String PREFS_FIRST_LAUNCH_HANDLED = "firstLaunchPopupShown";

    /**
     * Values for Message.what; LocationNameResolverRunnable sends MESSAGE_ADDRESS_RESOLVED. A
     * handler tells messages apart only if these six codes stay distinct.
     */
    public static final int MESSAGE_DISCLOSURE_CLICK    = 0;
    public static final int MESSAGE_ITEM_CLICK          = 1;
    public static final int MESSAGE_ADDRESS_RESOLVED    = 2;
    public static final int MESSAGE_ADDRESS_NOT_FOUND   = 3;
    public static final int MESSAGE_LOCATION_UPDATE     = 4;
    public static final int MESSAGE_DEPLOYMENT_CLICK    = 5;

    /**
     * Request codes tell apart which started activity a returned result belongs to, so each must
     * stay unique.
     */
    public static final int ACTIVITY_REQUEST_DEPLOYMENTS    = 1;
    public static final int ACTIVITY_REQUEST_SETTINGS       = 2;
    public static final int ACTIVITY_REQUEST_FILTER         = 3;
    public static final int ACTIVITY_REQUEST_COUNTRY        = 4;
    public static final int ACTIVITY_REQUEST_SEARCH         = 5;



    /**
     * Three parallel arrays: one index selects a country name, its URL and its button label
     * together, so all three must keep the same length and order. Entries 0 and 1 share a label,
     * and the country picker lists each label once, returning the lower index, 0, for that row.
     */
    public static final String[] PAYBYPHONE_COUNTRIES = {"United States", "Canada", "United Kingdom", "France"};
    public static final String[] PAYBYPHONE_URLS = {"http://m.paybyphone.com/", "http://m.paybyphone.com/", "http://m.paybyphone.co.uk/", "http://m.paybyphone.fr/"};
    public static final int[] PAYBYPHONE_BUTTON_TEXTS = {R.string.payoption_paybyphone_country_us_ca, R.string.payoption_paybyphone_country_us_ca, R.string.payoption_paybyphone_country_uk, R.string.payoption_paybyphone_country_fr};
    /**
     * Empty, so a loop over it does nothing and any index into it throws.
     */
    public static final int[] WHATSNEW_IMAGES = {};

    /**
     * Intent action names that share the app package prefix, which keeps them apart from the
     * action names of other apps.
     */
    public static final String ACTION_STALE_DATA = "com.ralvovel.parker.StaleData";
    public static final String ACTION_TIMER_ON = "com.ralvovel.parker.TimerOn";
    public static final String ACTION_TIMER_OFF = "com.ralvovel.parker.TimerOff";
    public static final String ACTION_TIMER_WARNING = "com.ralvovel.parker.TimerWarning";
    public static final String ACTION_TIMER_TIMEOUT = "com.ralvovel.parker.TimerTimeout";
    public static final String ACTION_TIMER_TICK = "com.ralvovel.parker.TimerTick";
    public static final String ACTION_SERVICE_OK = "com.ralvovel.parker.ServiceOK";
    public static final String ACTION_SERVICE_OUT = "com.ralvovel.parker.ServiceOut";
    public static final String ACTION_PLACES = "com.ralvovel.parker.Places";
    public static final String ACTION_DEPLOY = "com.ralvovel.parker.Deploy";
    public static final String ACTION_SEARCH = "com.ralvovel.parker.Search";
    public static final String ACTION_LOCATION_UPDATE = "com.ralvovel.parker.LocationUpdate";
    public static final String ACTION_REGION_DATA_LOADING = "com.ralvovel.parker.RegionLoading";
    public static final String ACTION_REGION_DATA_LOADED = "com.ralvovel.parker.RegionLoaded";
    public static final String ACTION_REGION_DATA_UNLOADED = "com.ralvovel.parker.RegionUnloaded";
}
