/*
 * Mutable holder for the ten string settings the SDK is configured with: app name and version,
 * application id, client key, server URL, a user name and secret, a receiver component's package
 * and class names, and service notification text. Values are set either through the setters or
 * through the nested Builder, whose build copies each collected value into a new instance. Nothing
 * is validated, so any setting left unset stays null.
 */
package com.ralvovel.android.parkingsdk.models;

/**
 * Configuration object for all the external configuration needed for the correct functioning of the sdk
 */
public class ApplicationConfig {
    /**
     * No field is validated or defaulted here. Each starts null and keeps whatever a setter or the
     * Builder supplies, including null or empty strings.
     */
    private String applicationName;
    private String applicationVersion;
    private String applicationId;
    private String applicationClientKey;
    private String applicationServerUrl;
    /**
     * User name and secret are independent fields; nothing checks that both are set together.
     */
    private String applicationUserName;
    private String applicationUserSecret;
    /**
     * Package and class name are stored separately and are not checked against each other.
     */
    private String receiverComponentPackageName;
    private String receiverComponentClassName;
    /**
     * Free-form text with no length or format enforced.
     */
    private String serviceNotificationText;

    /**
     * The no-argument constructor leaves every field null. Builder.build relies on it and then
     * fills each field through the setters.
     */
    public ApplicationConfig() {
    }

    public String getApplicationName() {
        return applicationName;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public String getApplicationVersion() {
        return applicationVersion;
    }

    public void setApplicationVersion(String applicationVersion) {
        this.applicationVersion = applicationVersion;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getApplicationClientKey() {
        return applicationClientKey;
    }

    public void setApplicationClientKey(String applicationClientKey) {
        this.applicationClientKey = applicationClientKey;
    }

    public String getApplicationServerUrl() {
        return applicationServerUrl;
    }

    public void setApplicationServerUrl(String applicationServerUrl) {
        this.applicationServerUrl = applicationServerUrl;
    }

    public String getReceiverComponentPackageName() {
        return receiverComponentPackageName;
    }

    public void setReceiverComponentPackageName(String receiverComponentPackageName) {
        this.receiverComponentPackageName = receiverComponentPackageName;
    }

    public String getReceiverComponentClassName() {
        return receiverComponentClassName;
    }

    public void setReceiverComponentClassName(String receiverComponentClassName) {
        this.receiverComponentClassName = receiverComponentClassName;
    }

    public String getApplicationUserName() {
        return applicationUserName;
    }

    public void setApplicationUserName(String applicationUserName) {
        this.applicationUserName = applicationUserName;
    }

    public String getApplicationUserSecret() {
        return applicationUserSecret;
    }

    public void setApplicationUserSecret(String applicationUserSecret) {
        this.applicationUserSecret = applicationUserSecret;
    }

    public String getServiceNotificationText() {
        return serviceNotificationText;
    }

    public void setServiceNotificationText(String serviceNotificationText) {
        this.serviceNotificationText = serviceNotificationText;
    }

    /**
     * Fluent builder that holds its own copy of each setting. Each with-method overwrites the
     * previous value and returns this, so calls chain in any order and the last call for a setting
     * wins.
     */
    public static class Builder {
        private String applicationName;
        private String applicationVersion;
        private String applicationId;
        private String applicationClientKey;
        private String applicationServerUrl;
        private String applicationUserName;
        private String applicationUserSecret;
        private String receiverComponentPackageName;
        private String receiverComponentClassName;
        private String serviceNotificationText;

        public Builder() {
        }

        /**
         * For example, new Builder().withApplicationName("a").withApplicationName("b").build()
         * gives a config whose name is "b" and whose other nine fields are null.
         */
        public Builder withApplicationName(String applicationName) {
            this.applicationName = applicationName;
            return this;
        }

        public Builder withApplicationVersion(String applicationVersion) {
            this.applicationVersion = applicationVersion;
            return this;
        }

        public Builder withApplicationId(String applicationId) {
            this.applicationId = applicationId;
            return this;
        }

        public Builder withApplicationClientKey(String applicationClientKey) {
            this.applicationClientKey = applicationClientKey;
            return this;
        }

        public Builder withApplicationServerUrl(String applicationServerUrl) {
            this.applicationServerUrl = applicationServerUrl;
            return this;
        }

        public Builder withApplicationUserName(String applicationUserName) {
            this.applicationUserName = applicationUserName;
            return this;
        }

        public Builder withApplicationUserSecret(String applicationUserSecret) {
            this.applicationUserSecret = applicationUserSecret;
            return this;
        }

        public Builder withReceiverComponentPackageName(String receiverComponentPackageName) {
            this.receiverComponentPackageName = receiverComponentPackageName;
            return this;
        }

        public Builder withReceiverComponentClassName(String receiverComponentClassName) {
            this.receiverComponentClassName = receiverComponentClassName;
            return this;
        }

        public Builder withServiceNotificationText(String serviceNotificationText) {
            this.serviceNotificationText = serviceNotificationText;
            return this;
        }

        /**
         * Creates a new ApplicationConfig on every call and copies all ten values into it, so one
         * builder can produce several independent configs. Changing the builder afterwards leaves
         * configs already built untouched. The result still has public setters, so it remains
         * changeable after building.
         */
        public ApplicationConfig build() {
            ApplicationConfig applicationConfig = new ApplicationConfig();
            applicationConfig.setApplicationName(applicationName);
            applicationConfig.setApplicationVersion(applicationVersion);
            applicationConfig.setApplicationId(applicationId);
            applicationConfig.setApplicationClientKey(applicationClientKey);
            applicationConfig.setApplicationServerUrl(applicationServerUrl);
            applicationConfig.setApplicationUserName(applicationUserName);
            applicationConfig.setApplicationUserSecret(applicationUserSecret);
            applicationConfig.setReceiverComponentPackageName(receiverComponentPackageName);
            applicationConfig.setReceiverComponentClassName(receiverComponentClassName);
            applicationConfig.setServiceNotificationText(serviceNotificationText);
            return applicationConfig;
        }
    }
}
