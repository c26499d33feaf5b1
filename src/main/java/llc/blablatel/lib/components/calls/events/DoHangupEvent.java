/*
 * Carries no data; the event type alone is the message.
 */
package llc.blablatel.lib.components.calls.events;

public class DoHangupEvent {
}
