/*
 * Adds showing to the common contract, typed to interstitial listeners.
 */
package com.obvavo.ads.api;

import com.obvavo.ads.listen.InterstitialAdListener;

public interface InterstitialAdApi extends AdApi<InterstitialAdListener> {

    void showAd();
}
