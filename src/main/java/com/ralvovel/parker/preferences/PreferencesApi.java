package com.ralvovel.parker.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ralvovel.parker.R;

import java.lang.reflect.Type;

/**
 * The app's settings, read from the preferences file named by R.string.shared_prefs under the keys
 * below (the settings screens write the same keys). Text settings are kept as strings, as text
 * preferences store them. Also stores objects as Gson text for PreferencesDataApi.
 */
public class PreferencesApi {
    public static final String KEY_GUIDANCE_API_BASE_URL = "guidance_api_base_url";
    public static final String KEY_API_KEY = "api_key";
    public static final String KEY_LIMIT = "limit";
    public static final String KEY_TIME_TO_REFRESH = "time_to_refresh";
    public static final String KEY_TIME_TO_REFRESH_ON_FAIL = "time_to_refresh_on_fail";
    public static final String KEY_AUTO_REFRESH = "auto_refresh";
    public static final String KEY_AUTO_TIMER = "auto_timer";
    public static final String KEY_NOTIFY_ADVICE = "notify_advice";
    public static final String KEY_NOTIFY_ON_PARKED = "notify_on_parked";
    public static final String KEY_NOTIFY_ON_VACATED = "notify_on_vacated";
    public static final String KEY_MODE_SIMULATION = "mode_simulation";
    public static final String KEY_VOICE_GUIDANCE = "voice_guidance";
    public static final String KEY_MILES = "miles";
    public static final String KEY_APROX_RADIUS = "aprox_radius";
    public static final String KEY_WALKING_TEST_MODE = "walking_test_mode";
    public static final String KEY_BLOCK_DETAILS_VISIBLE = "block_details_visible";
    public static final String KEY_REFRESH_BUTTON_VISIBLE = "refresh_button_visible";
    public static final String KEY_TEST_BUTTON_VISIBLE = "test_button_visible";
    public static final String KEY_BLUE_LINE_SHOW = "blue_line_show";
    public static final String KEY_ONBOARDING_FINISHED = "onboarding_finished";

    public static final String DEFAULT_GUIDANCE_API_BASE_URL = "https://api.parking-guidance.example/";

    private final SharedPreferences sharedPreferences;
    private final Gson gson;

    public PreferencesApi(Context context, Gson gson) {
        this.sharedPreferences = context.getSharedPreferences(context.getString(R.string.shared_prefs), Context.MODE_PRIVATE);
        this.gson = gson;
    }

    /**
     * Must end in '/'; only its scheme, host and port are used by the guidance endpoints. Until the
     * setting is changed, the system property parker.guidance.url can point it elsewhere.
     */
    public String getGuidanceApiBaseUrl() {
        return sharedPreferences.getString(KEY_GUIDANCE_API_BASE_URL,
                System.getProperty("parker.guidance.url", DEFAULT_GUIDANCE_API_BASE_URL));
    }

    public boolean hasApiKey() {
        return !getKey().isEmpty();
    }

    public String getKey() {
        return sharedPreferences.getString(KEY_API_KEY, "");
    }

    public boolean hasLimit() {
        return !limitSize().isEmpty();
    }

    public String limitSize() {
        return sharedPreferences.getString(KEY_LIMIT, "50");
    }

    /**
     * Milliseconds, as an integer string.
     */
    public String timeToRefresh() {
        return sharedPreferences.getString(KEY_TIME_TO_REFRESH, "60000");
    }

    public String timeToRefreshOnFail() {
        return sharedPreferences.getString(KEY_TIME_TO_REFRESH_ON_FAIL, "15000");
    }

    public boolean isAutoRefresh() {
        return sharedPreferences.getBoolean(KEY_AUTO_REFRESH, true);
    }

    /**
     * Whether parking where a time limit applies starts the meter alarm by itself.
     */
    public boolean isAutoTimerOn() {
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
        sharedPreferences.edit().putBoolean(KEY_VOICE_GUIDANCE, voiceGuidanceOn).apply();
    }

    public boolean isMiles() {
        return sharedPreferences.getBoolean(KEY_MILES, true);
    }

    /**
     * Metres from the destination at which navigation starts looking for free parking.
     */
    public int getAproxRadius() {
        return Integer.parseInt(sharedPreferences.getString(KEY_APROX_RADIUS, "300"));
    }

    public boolean isWalkingTestModeEnabled() {
        return sharedPreferences.getBoolean(KEY_WALKING_TEST_MODE, false);
    }

    public boolean isBlockDetailsVisible() {
        return sharedPreferences.getBoolean(KEY_BLOCK_DETAILS_VISIBLE, false);
    }

    public boolean isRefreshButtonVisible() {
        return sharedPreferences.getBoolean(KEY_REFRESH_BUTTON_VISIBLE, true);
    }

    public boolean isTestButtonVisible() {
        return sharedPreferences.getBoolean(KEY_TEST_BUTTON_VISIBLE, false);
    }

    public boolean isBlueLineShow() {
        return sharedPreferences.getBoolean(KEY_BLUE_LINE_SHOW, false);
    }

    public boolean isOnboardingFinished() {
        return sharedPreferences.getBoolean(KEY_ONBOARDING_FINISHED, false);
    }

    public void setOnboardingFinished(boolean onboardingFinished) {
        sharedPreferences.edit().putBoolean(KEY_ONBOARDING_FINISHED, onboardingFinished).apply();
    }

    void saveObject(String key, Object value) {
        sharedPreferences.edit().putString(key, gson.toJson(value)).apply();
    }

    /**
     * Null when nothing is stored under the key.
     */
    <T> T loadObject(String key, Type type) {
        String json = sharedPreferences.getString(key, null);
        return json == null ? null : gson.fromJson(json, type);
    }
}
