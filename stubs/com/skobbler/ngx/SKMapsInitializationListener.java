// Stand-in for the Skobbler SDK interface SKMapsInitializationListener.
package com.skobbler.ngx;

public interface SKMapsInitializationListener {
    void onLibraryInitialized(boolean isLibraryInitialized);
}
