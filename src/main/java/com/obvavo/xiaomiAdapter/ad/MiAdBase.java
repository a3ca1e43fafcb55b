/*
 * Keeps what each adapter needs between load and show: the activity, the option map, the facade to
 * report with, the load conf that doubles as listener holder, and holders for the platform ad and
 * its listener. The placement id and type come from the map keys ad_placement_id and adType,
 * defaulting to an empty string and null.
 */
package com.obvavo.xiaomiAdapter.ad;

import android.app.Activity;

import com.obvavo.ads.AdType;
import com.obvavo.core.tool.*;
import com.xiaomi.ad.mediation.MMAdConfig;

public abstract class MiAdBase<A, C, P, L> {
    protected final Activity mActivityContext;
    protected final MapWrapper mapWrapper;
    protected final A mObvavoAd;
    protected final C mObvavoLoadAdConf;
    protected final ObjEmptySafety<P> mPlatformAdSafety = ObjEmptySafety.createEmpty();
    protected final ObjEmptySafety<L> mPlatformAdListenerSafety = ObjEmptySafety.createEmpty();
    protected MMAdConfig mmAdConfig;
    protected boolean isReady;

    public MiAdBase(Activity activity, MapWrapper mapWrapper, A obvavoAd, C loadAdConf) {
        mActivityContext = activity;
        this.mapWrapper = mapWrapper;
        mObvavoAd = obvavoAd;
        mObvavoLoadAdConf = loadAdConf;
    }

    public String getPlacementId() {
        return mapWrapper.opt("ad_placement_id", "");
    }

    public AdType getAdType() {
        return mapWrapper.opt("adType", null);
    }
}
