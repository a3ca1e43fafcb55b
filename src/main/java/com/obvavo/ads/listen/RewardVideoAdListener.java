/*
 * Reward video callbacks; reward success or failure arrive while the ad is shown, separately from
 * load errors sent through onError.
 */
package com.obvavo.ads.listen;

import com.obvavo.ads.Ad;
import com.obvavo.ads.core.AdError;

public interface RewardVideoAdListener {

    void onAdClose(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onRewardSuccess(Ad ad);

    void onRewardFailed(Ad ad, AdError adError);
}
