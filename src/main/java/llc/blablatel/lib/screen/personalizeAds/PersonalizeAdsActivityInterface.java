/*
 * Receives the yes or no choice made with MainFragment's buttons.
 */
package llc.blablatel.lib.screen.personalizeAds;

public interface PersonalizeAdsActivityInterface {
    void onYesClick();
    void onNoClick();
}
