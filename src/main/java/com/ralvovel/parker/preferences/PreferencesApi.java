/*
 * Reads settings from the default shared preferences and returns a fixed default when a key was
 * never stored; it writes back only voice guidance and onboarding state. The numeric settings come
 * back as strings, and only getAproxRadius parses its own value. saveObject and loadObject keep
 * arbitrary objects as Gson JSON in the same file.
 */
package com.ralvovel.parker.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * The app's settings, read from the default preferences under the keys below, which the settings
 * screens write. Text settings are kept as strings, as text preferences store them. Also stores
 * objects as Gson text for PreferencesDataApi.
 */
public class PreferencesApi {
    /**
     * Renaming a key leaves the value stored under the old name behind, so reads fall back to the
     * default.
     */
    public static final String KEY_GUIDANCE_API_BASE_URL = "guidanceApiBaseUrl";
    public static final String KEY_API_KEY = "apiKey";
    public static final String KEY_LIMIT = "limitSize";
    public static final String KEY_TIME_TO_REFRESH = "timeToRefresh";
    public static final String KEY_TIME_TO_REFRESH_ON_FAIL = "timeToRefreshOnFail";
    public static final String KEY_AUTO_REFRESH = "autoRefresh";
    public static final String KEY_AUTO_TIMER = "autoTimer";
    public static final String KEY_NOTIFY_ADVICE = "notifyAdvice";
    public static final String KEY_NOTIFY_ON_PARKED = "notifyOnParked";
    public static final String KEY_NOTIFY_ON_VACATED = "notifyOnVacated";
    public static final String KEY_MODE_SIMULATION = "modeSimulation";
    public static final String KEY_VOICE_GUIDANCE = "voiceGuidance";
    public static final String KEY_MILES = "isMiles";
    public static final String KEY_APROX_RADIUS = "aproxRadius";
    public static final String KEY_WALKING_TEST_MODE = "walkingTestMode";
    public static final String KEY_BLOCK_DETAILS_VISIBLE = "blockDetails";
    public static final String KEY_REFRESH_BUTTON_VISIBLE = "refreshButton";
    public static final String KEY_TEST_BUTTON_VISIBLE = "testButton";
    public static final String KEY_BLUE_LINE_SHOW = "blueLine";
    public static final String KEY_ONBOARDING_FINISHED = "onboardingFinished";

    /**
     * Used only when there is neither a stored setting nor the system property.
     */
    public static final String DEFAULT_GUIDANCE_API_BASE_URL = "https://api.parking-guidance.example/";

    private final SharedPreferences sharedPreferences;
    private final Gson gson;

    public PreferencesApi(Context context, Gson gson) {
        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.gson = gson;
    }

    /**
     * Must end in '/'; only its scheme, host and port are used by the guidance endpoints. Until the
     * setting is changed, the system property parker.guidance.url can point it elsewhere.
     */
    public String getGuidanceApiBaseUrl() {
        // The system property is read on every call, so it can be changed at runtime while no
        // setting is stored.
        return sharedPreferences.getString(KEY_GUIDANCE_API_BASE_URL,
                System.getProperty("parker.guidance.url", DEFAULT_GUIDANCE_API_BASE_URL));
    }

    public boolean hasApiKey() {
        // A key that was never set and a stored empty string both give false.
        return !getKey().isEmpty();
    }

    public String getKey() {
        return sharedPreferences.getString(KEY_API_KEY, "");
    }

    public boolean hasLimit() {
        // The default "50" is not empty, so this is false only when an empty string was stored.
        return !limitSize().isEmpty();
    }

    public String limitSize() {
        return sharedPreferences.getString(KEY_LIMIT, "50");
    }

    /**
     * Milliseconds, as an integer string.
     */
    public String timeToRefresh() {
        // The default 60000 is one minute.
        return sharedPreferences.getString(KEY_TIME_TO_REFRESH, "60000");
    }

    public String timeToRefreshOnFail() {
        // The default 15000 is 15 seconds, a quarter of the normal refresh default, in the same
        // string format as timeToRefresh.
        return sharedPreferences.getString(KEY_TIME_TO_REFRESH_ON_FAIL, "15000");
    }

    public boolean isAutoRefresh() {
        return sharedPreferences.getBoolean(KEY_AUTO_REFRESH, true);
    }

    /**
     * Whether parking where a time limit applies starts the meter alarm by itself.
     */
    public boolean isAutoTimerOn() {
        // Defaults to true, so on a fresh install ParkApi starts the alarm whenever the guidance
        // lookup finds a time limit.
        return sharedPreferences.getBoolean(KEY_AUTO_TIMER, true);
    }

    public boolean notifyAdvice() {
        return sharedPreferences.getBoolean(KEY_NOTIFY_ADVICE, true);
    }

    public boolean notifyOnParked() {
        return sharedPreferences.getBoolean(KEY_NOTIFY_ON_PARKED, true);
    }

    public boolean notifyOnVacated() {
        return sharedPreferences.getBoolean(KEY_NOTIFY_ON_VACATED, true);
    }

    public boolean modeSimulation() {
        return sharedPreferences.getBoolean(KEY_MODE_SIMULATION, false);
    }

    public boolean isVoiceGuidanceOn() {
        return sharedPreferences.getBoolean(KEY_VOICE_GUIDANCE, true);
    }

    public void setVoiceGuidanceOn(boolean voiceGuidanceOn) {
        // apply writes to disk in the background, but later reads through this object already see
        // the new value.
        sharedPreferences.edit().putBoolean(KEY_VOICE_GUIDANCE, voiceGuidanceOn).apply();
    }

    public boolean isMiles() {
        return sharedPreferences.getBoolean(KEY_MILES, true);
    }

    /**
     * Metres from the destination at which navigation starts looking for free parking.
     */
    public int getAproxRadius() {
        // Integer.parseInt throws NumberFormatException if the stored text is not a whole number,
        // an empty string included; the default "300" gives 300.
        return Integer.parseInt(sharedPreferences.getString(KEY_APROX_RADIUS, "300"));
    }

    /**
     * This toggle and the four display toggles below it all default to false.
     */
    public boolean isWalkingTestModeEnabled() {
        return sharedPreferences.getBoolean(KEY_WALKING_TEST_MODE, false);
    }

    public boolean isBlockDetailsVisible() {
        return sharedPreferences.getBoolean(KEY_BLOCK_DETAILS_VISIBLE, false);
    }

    public boolean isRefreshButtonVisible() {
        return sharedPreferences.getBoolean(KEY_REFRESH_BUTTON_VISIBLE, false);
    }

    public boolean isTestButtonVisible() {
        return sharedPreferences.getBoolean(KEY_TEST_BUTTON_VISIBLE, false);
    }

    public boolean isBlueLineShow() {
        return sharedPreferences.getBoolean(KEY_BLUE_LINE_SHOW, false);
    }

    public boolean isOnboardingFinished() {
        // Defaults to false, so onboarding counts as unfinished until setOnboardingFinished(true)
        // is called.
        return sharedPreferences.getBoolean(KEY_ONBOARDING_FINISHED, false);
    }

    public void setOnboardingFinished(boolean onboardingFinished) {
        sharedPreferences.edit().putBoolean(KEY_ONBOARDING_FINISHED, onboardingFinished).apply();
    }

    void saveObject(String key, Object value) {
        // The key shares the file with the settings above, so it must differ from every KEY_
        // constant; otherwise it overwrites that setting with JSON text.
        sharedPreferences.edit().putString(key, gson.toJson(value)).apply();
    }

    /**
     * Null when nothing is stored under the key.
     */
    <T> T loadObject(String key, Type type) {
        // The null default tells a missing key apart from stored JSON. Gson parses the stored text
        // into the given type, which must match what saveObject wrote.
        String json = sharedPreferences.getString(key, null);
        return json == null ? null : gson.fromJson(json, type);
    }
}
