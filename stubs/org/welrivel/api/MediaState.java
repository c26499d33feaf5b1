// Stand-in for the SIP SDK's (org.welrivel) audio routing state returned by
// ISipService.getCurrentMediaState, which no registry serves (its real name is unknown).
package org.welrivel.api;

public class MediaState {
    public boolean isBluetoothScoOn;
}
