// Stand-in for the SIP SDK's (org.welrivel) media manager, which no registry serves: it would ring
// for incoming calls; the stand-in service takes none, so there is never a ring to stop.
package org.welrivel.service;

public class MediaManager {
    public void stopRing() {
    }
}
