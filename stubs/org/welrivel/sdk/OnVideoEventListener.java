// Stand-in for a listener interface of the SIP SDK (org.welrivel), which no registry serves.
package org.welrivel.sdk;

public interface OnVideoEventListener {
    void onRenderResolutionChanged(int callId, int width, int height);
}
