// Stand-in for the Appodeal SDK's initialisation callback (no registry serves the SDK).
package com.appodeal.ads.initializing;

import java.util.List;

public interface ApdInitializationCallback {
    void onInitializationFinished(List<ApdInitializationError> errors);
}
