/*
 * Loads the onboarding step texts and image resource ids from app resource arrays into parallel
 * arrays, and builds one OnboardingModel per index on request. The step count is the shorter of
 * the titles and messages arrays. The image arrays are copied only up to that count, and every
 * step starts with its permission-check flag set. The remaining string arrays are not trimmed, so
 * each one needs at least size entries for onboardingModel to succeed.
 */
package com.ralvovel.parker.ui.onboarding;

import android.content.Context;
import android.content.res.TypedArray;

import com.ralvovel.parker.R;

/**
 * Onboarding additional steps list
 */
public class OnboardingList {

    private String [] titles;
    private String [] messages;
    private String [] prevs;
    private String [] nexts;
    private String [] permMessages;

    private int[] screenshots;
    private int[] permImages;
    private boolean[] checkPermission;

    private int size = 0;

    /**
     * Constructor from Application resources
     * @param context App context
     */
    public OnboardingList(Context context) {

        titles = context.getResources().getStringArray(R.array.ONBOARDING_TITLE_ARRAY);
        messages = context.getResources().getStringArray(R.array.ONBOARDING_MESSAGE_ARRAY);
        prevs = context.getResources().getStringArray(R.array.ONBOARDING_SCREENSHOT_PREV_ARRAY);
        nexts = context.getResources().getStringArray(R.array.ONBOARDING_SCREENSHOT_NEXT_ARRAY);
        permMessages = context.getResources().getStringArray(R.array.ONBOARDING_SCREENSHOT_PERM_ARRAY);

        // For example, 4 titles and 3 messages give a size of 3, and the fourth title is never
        // used.
        size = Math.min(titles.length, messages.length);

        TypedArray screenshotArray = context.getResources().obtainTypedArray(R.array.ONBOARDING_SCREENSHOT_ARRAY);
        TypedArray permImageArray = context.getResources().obtainTypedArray(R.array.ONBOARDING_SCREENSHOT_IMG_ARRAY);

        screenshots = new int[size];
        permImages = new int[size];
        checkPermission = new boolean[size];
        for(int i = 0; i < size; i++) {
            // If there is no resource id at index i, the value -1 is stored instead.
            screenshots[i] = screenshotArray.getResourceId(i, -1);
            permImages[i] = permImageArray.getResourceId(i, -1);
            checkPermission[i] = true;
        }
        // TypedArrays are shared resources and must be recycled once the ids have been copied out.
        screenshotArray.recycle();
        permImageArray.recycle();
    }

    /**
     * Return model object with index
     * @param index Requested index
     * @return Model object
     */
    public OnboardingModel onboardingModel(int index) {
        // The index must lie in 0..size-1 and within every string array. Otherwise an
        // ArrayIndexOutOfBoundsException is thrown.
        return new OnboardingModel(
                titles[index],
                messages[index],
                screenshots[index],
                prevs[index],
                nexts[index],
                permImages[index],
                permMessages[index],
                checkPermission[index]);
    }

    public int getSize() {
        return size;
    }
    /**
     * The given array replaces the stored one as it is. It needs at least size entries, or
     * onboardingModel throws for the higher indexes.
     */
    public void setCheckPermission(boolean[] checkPermission) {
        this.checkPermission = checkPermission;
    }
}
