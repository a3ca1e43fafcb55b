/*
 * Adds showing to the common contract, typed to reward video listeners.
 */
package com.obvavo.ads.api;

import com.obvavo.ads.listen.RewardVideoAdListener;

public interface RewardVideoAdApi extends AdApi<RewardVideoAdListener> {

    void showAd();
}
