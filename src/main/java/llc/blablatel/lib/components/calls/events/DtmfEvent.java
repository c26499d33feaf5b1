/*
 * Carries one DTMF key press as a string, which may be null.
 */
package llc.blablatel.lib.components.calls.events;

import androidx.annotation.Nullable;

public class DtmfEvent {
    private String keyPressed;

    public DtmfEvent(@Nullable String keyPressed) {
        this.keyPressed = keyPressed;
    }

    public String getKeyPressed() {
        return keyPressed;
    }
}
