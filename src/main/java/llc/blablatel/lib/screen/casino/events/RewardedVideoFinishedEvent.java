/*
 * Declares an empty class with no state, so only its type carries meaning.
 */
package llc.blablatel.lib.screen.casino.events;

public class RewardedVideoFinishedEvent {
}
