// Stand-in for the Appodeal SDK's rewarded video callbacks (no registry serves the SDK).
package com.appodeal.ads;

public interface RewardedVideoCallbacks {
    void onRewardedVideoLoaded(boolean isPrecache);

    void onRewardedVideoFailedToLoad();

    void onRewardedVideoShown();

    void onRewardedVideoShowFailed();

    void onRewardedVideoFinished(double amount, String name);

    void onRewardedVideoClosed(boolean isFinished);

    void onRewardedVideoExpired();

    void onRewardedVideoClicked();
}
