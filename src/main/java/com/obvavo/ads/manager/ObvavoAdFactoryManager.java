/*
 * Places ads into an activity's content frame and runs a float icon ad that refreshes itself.
 * startTimedRefresh takes the first config entry whose type key is float_icon_ad; if there is one,
 * it loads a NativeAd for that placement at once, then reposts the same task on the content view
 * every 30 seconds until it runs after the activity is destroyed. The factory is the listener for
 * its own loads and pins each delivered view to the top-right corner at 150 by 150 pixels.
 */
package com.obvavo.ads.manager;

import android.app.Activity;
import android.view.*;
import android.widget.FrameLayout;

import com.obvavo.ads.*;
import com.obvavo.ads.listen.NativeAdListener;
import com.obvavo.core.tool.*;

public class ObvavoAdFactoryManager {
    private static final ObvavoAdFactoryManager INSTANCE = new ObvavoAdFactoryManager();
    private static final FloatIconAdFactory FLOAT_ICON_AD_FACTORY = new FloatIconAdFactory();

    public static ObvavoAdFactoryManager getInstance() {
        return INSTANCE;
    }

    public FrameLayout findAdContainer(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    public static FloatIconAdFactory findFloatIconAdFactory() {
        return FLOAT_ICON_AD_FACTORY;
    }

    public static class FloatIconAdFactory implements NativeAdListener {
        public static final long REFRESH_PERIOD_MS = 30_000;
        /**
         * Holds the icon ad from the latest refresh, so the next run can close it before making a
         * new one.
         */
        private final ObjEmptySafety<NativeAd> mIconAdSafety = ObjEmptySafety.createEmpty();

        public void startTimedRefresh(Activity activity) {
            ObvavoAdConfSyncManager.getInstance().readCacheAdConfList().stream()
                    .filter(configDTO -> AdType.FLOAT_ICON_AD.getAdType().equals(configDTO.getAdType()))
                    .findFirst()
                    .ifPresent(configDTO -> new Runnable() {
                        @Override
                        public void run() {
                            if (!activity.isDestroyed()) {
                                // Closing destroys the previous platform ad and sends onAdClose,
                                // which reaches this factory as the empty default.
                                mIconAdSafety.ifPresent(NativeAd::closeAd);
                                NativeAd iconAd = mIconAdSafety.set(new NativeAd(activity, MapWrapper.create()
                                        .put("ad_placement_id", configDTO.getId()).put("adType", AdType.FLOAT_ICON_AD))).get();
                                // The listener must be set before loadAd, since the adapter reads
                                // the holder when the load answers; the built conf is not kept,
                                // because the builder itself is the conf.
                                iconAd.buildLoadAdConf().setAdListener(FloatIconAdFactory.this).build();
                                iconAd.loadAd();
                                // Reposting this same Runnable keeps one refresh chain per call to
                                // startTimedRefresh, so calling it twice runs two chains side by
                                // side.
                                getInstance().findAdContainer(activity).postDelayed(this, REFRESH_PERIOD_MS);
                            }
                        }
                    }.run());
        }

        @Override
        public void onAdLoaded(Ad ad, View view) {
            // The view's context is cast to Activity, so a view made with any other context throws
            // here; the 150 sizes are pixels, not dp.
            getInstance().findAdContainer((Activity) view.getContext())
                    .addView(view, new FrameLayout.LayoutParams(150, 150, Gravity.TOP | Gravity.END));
        }
    }
}
