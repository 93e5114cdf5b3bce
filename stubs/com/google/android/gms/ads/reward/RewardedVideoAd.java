// Stand-in for Google's Mobile Ads SDK, which no registry here serves; see the README.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

/**
 * With no ad server here, a requested ad is loaded at once; showing it opens and closes it
 * without a reward, since nothing was watched, and leaves it unloaded.
 */
public class RewardedVideoAd {

    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest adRequest) {
        loaded = true;
        // The loaded callback fires inside loadAd, unlike the SDK, which reports later.
        listener.onRewardedVideoAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoAdClosed();
    }
}
