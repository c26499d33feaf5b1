/*
 * Carries whether the microphone is muted, as one boolean fixed at construction.
 */
package llc.blablatel.lib.components.calls.events;

public class MicrophoneMutedEvent {
    private boolean isMicrophoneMuted;

    public MicrophoneMutedEvent(boolean isMicrophoneMuted) {
        this.isMicrophoneMuted = isMicrophoneMuted;
    }

    public boolean getMicrophoneMuted() {
        return isMicrophoneMuted;
    }
}
