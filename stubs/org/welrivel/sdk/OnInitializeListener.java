// Stand-in for a listener interface of the SIP SDK (org.welrivel), which no registry serves.
package org.welrivel.sdk;

public interface OnInitializeListener {
    void onInitializeState(InitializeState state, String message);

    enum InitializeState {
        SUCCESS(1),
        FAIL(2);

        private final int value;

        InitializeState(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /** The state sent as an int in the service's ON_INITIALIZE event; null for an unknown value. */
        public static InitializeState valueOf(int value) {
            for (InitializeState state : values()) {
                if (state.value == value) return state;
            }
            return null;
        }
    }
}
