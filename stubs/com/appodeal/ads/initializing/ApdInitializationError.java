// Stand-in for the Appodeal SDK's initialisation error (no registry serves the SDK); the
// stand-in SDK never fails, so none is made.
package com.appodeal.ads.initializing;

public class ApdInitializationError extends Exception {
}
