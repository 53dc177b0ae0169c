/*
 * Holds the texts and image resource ids for one onboarding step, as built by OnboardingList.
 * Everything is fixed at construction except the permission-check flag. The pager reads that flag
 * to choose between showing the permission prompt and showing the previous and next labels.
 */
package com.ralvovel.parker.ui.onboarding;

/**
 * Object with onboarding additional step data
 */
public class OnboardingModel {

    private String title;
    private String message;
    private int screenshot;
    private String prev;
    private String next;

    private int perm_img;
    private String perm_message;
    /**
     * When true, OnboardingPagerFragment blanks the previous and next labels and shows the
     * permission text and image. When false, it does the reverse.
     */
    private boolean checkPermission;

    public OnboardingModel(
            String title, String message, int screenshot,
            String prev, String next,
            int perm_img, String perm_message, boolean checkPermission) {
        this.title = title;
        this.message = message;
        this.screenshot = screenshot;
        this.prev = prev;
        this.next = next;
        this.perm_img = perm_img;
        this.perm_message = perm_message;
        this.checkPermission = checkPermission;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public int getScreenshot() {
        return screenshot;
    }

    public String getPrev() {
        return prev;
    }

    public String getNext() {
        return next;
    }

    public int getPerm_img() {
        return perm_img;
    }

    public String getPerm_message() {
        return perm_message;
    }

    public boolean isCheckPermission() {
        return checkPermission;
    }
    /**
     * This changes only this object. OnboardingList builds a new model from its own flag array on
     * each call, so the change is not kept there.
     */
    public void setCheckPermission(boolean checkPermission) {
        this.checkPermission = checkPermission;
    }
}
