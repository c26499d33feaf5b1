// Stand-in for the SIP SDK's (org.welrivel) call session, which no registry serves: a call of the
// stand-in service with its state (pjsip invite states: 2 incoming, 3 early, 5 confirmed, 6 ended).
package org.welrivel.api;

public class SipCallSession {
    public static final int STATE_CALLING = 1;
    public static final int STATE_EARLY = 3;
    public static final int STATE_CONFIRMED = 5;
    public static final int STATE_DISCONNECTED = 6;

    private final int callId;
    private final boolean incoming;
    private volatile int callState;

    public SipCallSession(int callId, boolean incoming, int callState) {
        this.callId = callId;
        this.incoming = incoming;
        this.callState = callState;
    }

    public int getCallId() {
        return callId;
    }

    public int getCallState() {
        return callState;
    }

    public void setCallState(int callState) {
        this.callState = callState;
    }

    public boolean isAfterEnded() {
        return callState == STATE_DISCONNECTED;
    }

    public boolean isIncoming() {
        return incoming;
    }

    /** Audio only: the stand-in service carries no video. */
    public boolean mediaHasVideo() {
        return false;
    }
}
