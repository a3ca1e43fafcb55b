package com.xiaomi.ad.mediation.nativead;

import android.content.Context;
import android.view.View;

import com.xiaomi.ad.mediation.MMAdLoader;

/** Stand-in for a loaded Xiaomi native ad (no SDK in this build): a tap on it is a click. */
public class MMNativeAd {
    private final Context mContext;
    private View mView;

    public MMNativeAd(Context context) {
        mContext = context;
    }

    public View render(Runnable onClicked) {
        mView = MMAdLoader.placeholder(mContext, "Native", 0xFF2E7D32, view -> onClicked.run());
        return mView;
    }

    public void destroy() {
        MMAdLoader.remove(mView);
    }
}
