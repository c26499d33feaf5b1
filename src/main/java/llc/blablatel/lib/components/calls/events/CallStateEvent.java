/*
 * Carries a numeric call state, meant to be one of the STATE_ constants, together with a text
 * describing it.
 */
package llc.blablatel.lib.components.calls.events;

public class CallStateEvent {
    public static int STATE_TRYING = 1;
    public static int STATE_RINGING = 2;
    public static int STATE_PROCESS = 3;
    public static int STATE_ERROR = 4;
    public static int STATE_CONNECTED = 5;

    private String stateText;
    private Integer state;

    public CallStateEvent(Integer state, String stateText) {
        this.stateText = stateText;
        this.state = state;
    }

    public Integer getState() {
        return state;
    }

    public String getStateText() {
        return stateText;
    }
}
