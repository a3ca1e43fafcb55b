package com.xiaomi.ad.mediation.interstitial;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdLoader;

/** Stand-in for a loaded Xiaomi interstitial (no SDK in this build): a tap closes it. */
public class MMInterstitialAd {
    private final Context mContext;

    public MMInterstitialAd(Context context) {
        mContext = context;
    }

    public void show(Runnable onClosed) {
        MMAdLoader.showFullScreen(mContext, "Interstitial", 0xFF37474F, onClosed);
    }
}
