// Stand-in for a listener interface of the SIP SDK (org.welrivel), which no registry serves.
package org.welrivel.sdk;

public interface OnCallHeldListener {
    void onCallHeld(int callId, HoldState state);

    enum HoldState {
        NONE(0),
        LOCAL_HOLD(1),
        REMOTE_HOLD(2);

        private final int value;

        HoldState(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /** The state sent as an int in the service's ON_MEDIA_STATE event; null for an unknown value. */
        public static HoldState getByValue(int value) {
            for (HoldState state : values()) {
                if (state.value == value) return state;
            }
            return null;
        }
    }
}
