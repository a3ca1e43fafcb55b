/*
 * Only onAdLoaded is abstract; it receives the rendered view, which the receiver must add to a
 * layout itself.
 */
package com.obvavo.ads.listen;

import android.view.View;

import com.obvavo.ads.Ad;
import com.obvavo.ads.core.AdError;

public interface NativeAdListener {

    void onAdLoaded(Ad ad, View view);

    default void onAdClose(Ad ad) {
    }

    default void onError(Ad ad, AdError adError) {
    }

    default void onAdClicked(Ad ad) {
    }
}
