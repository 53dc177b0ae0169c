// Stand-in for the Skobbler SDK interface SKNavigationListener.
package com.skobbler.ngx.navigation;

/**
 * The stand-in navigation reports onSignalNewAdviceWithInstruction at the start,
 * onUpdateNavigationState along the route and onDestinationReached at the end.
 */
public interface SKNavigationListener {
    void onDestinationReached();

    void onSignalNewAdviceWithInstruction(String instruction);

    void onSignalNewAdviceWithAudioFiles(String[] audioFiles, boolean specialSoundFile);

    void onSpeedExceededWithAudioFiles(String[] audioFiles, boolean speedExceeded);

    void onSpeedExceededWithInstruction(String instruction, boolean speedExceeded);

    void onUpdateNavigationState(SKNavigationState navigationState);

    void onReRoutingStarted();

    void onFreeDriveUpdated(String countryCode, String streetName, String referenceName,
            SKNavigationState.SKStreetType streetType, double currentSpeed, double speedLimit);

    void onViaPointReached(int index);

    void onVisualAdviceChanged(boolean firstVisualAdviceChanged, boolean secondVisualAdviceChanged,
            SKNavigationState navigationState);

    void onTunnelEvent(boolean tunnelEntered);
}
