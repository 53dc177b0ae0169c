// Stand-in for the Skobbler SDK class SKAdvisorSettings.
package com.skobbler.ngx.navigation;

/**
 * Voice advice settings. The stand-in has no advice files and always advises by text
 * instruction in English, so the settings change nothing.
 */
public class SKAdvisorSettings {

    public enum SKAdvisorLanguage {
        LANGUAGE_EN
    }

    public enum SKAdvisorType {
        TEXT_TO_SPEECH
    }

    public void setLanguage(SKAdvisorLanguage language) {
    }

    public void setAdvisorConfigPath(String advisorConfigPath) {
    }

    public void setResourcePath(String resourcePath) {
    }

    public void setAdvisorVoice(String advisorVoice) {
    }

    public void setAdvisorType(SKAdvisorType advisorType) {
    }
}
