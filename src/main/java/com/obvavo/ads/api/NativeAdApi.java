/*
 * Adds closing to the common contract, typed to native listeners.
 */
package com.obvavo.ads.api;

import com.obvavo.ads.listen.NativeAdListener;

public interface NativeAdApi extends AdApi<NativeAdListener> {

    void closeAd();
}
