package com.ralvovel.parker;

/**
 * The application of the Skobbler flavour, named in the manifest. It also keeps where the map
 * SDK's resources were installed.
 */
public class AppSkobbler extends App {

    /**
     * Ends in '/'.
     */
    private String mapResourcesDirPath;
    private String mapCreatorFilePath;

    @Override
    protected AppComponent createAppComponent() {
        return DaggerAppComponentSkobbler.builder()
                .appModule(new AppModule(this))
                .build();
    }

    public String getMapResourcesDirPath() {
        return mapResourcesDirPath;
    }

    public void setMapResourcesDirPath(String mapResourcesDirPath) {
        this.mapResourcesDirPath = mapResourcesDirPath;
    }

    public void setMapCreatorFilePath(String mapCreatorFilePath) {
        this.mapCreatorFilePath = mapCreatorFilePath;
    }
}
