/*
 * Carries the speaker's on or off state as one boolean.
 */
package llc.blablatel.lib.components.calls.events;

public class OnSpeakerEvent {
    private boolean isActive;

    public OnSpeakerEvent(boolean isActive) {
        this.isActive = isActive;
    }

    public boolean isActive() {
        return isActive;
    }
}
