/*
 * Serves the game's ad calls for banner, interstitial, native and rewarded video ads. Each call
 * takes the first cached ad configuration whose type matches and turns it into a MapWrapper
 * holding placement id, type, style and click strategy. It then creates a new ad object, attaches
 * a listener and loads it. requestPermissionsResult must run first, because it creates the bottom
 * banner container and sets the flag that checkInit returns. Each ad kind is held in its own
 * ObjEmptySafety field, which every show call replaces. Interstitial and rewarded ads show as soon
 * as they load, and rewarded outcomes reach the caller through rewardResult.
 */
package com.obvavo.unityplayer.component;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.obvavo.ads.Ad;
import com.obvavo.ads.AdStyle;
import com.obvavo.ads.AdType;
import com.obvavo.ads.BannerAd;
import com.obvavo.ads.InterstitialAd;
import com.obvavo.ads.NativeAd;
import com.obvavo.ads.RewardVideoAd;
import com.obvavo.ads.core.AdError;
import com.obvavo.ads.core.conf.AdChannelGameDTO;
import com.obvavo.ads.listen.BannerAdListener;
import com.obvavo.ads.listen.InterstitialAdListener;
import com.obvavo.ads.listen.NativeAdListener;
import com.obvavo.ads.listen.RewardVideoAdListener;
import com.obvavo.ads.manager.ObvavoAdConfSyncManager;
import com.obvavo.ads.manager.ObvavoAdFactoryManager;
import com.obvavo.core.statistics.ReportEventFactory;
import com.obvavo.core.tool.ActivityLifecycleTask;
import com.obvavo.core.tool.Enhance;
import com.obvavo.core.tool.LogTool;
import com.obvavo.core.tool.MapWrapper;
import com.obvavo.core.tool.ObjEmptySafety;
import com.obvavo.unityplayer.listen.RewardListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class GameV4Activity extends GameV2Activity {
    /**
     * ShowInterstitialAd turns these five types into type strings for the config lookup, so any of
     * these kinds can be served as an interstitial.
     */
    private static final List<AdType> SUPPORT_INTERS_AD_TYPES = Arrays.asList(AdType.INTERSTITIAL_AD, AdType.INTERSTITIAL_VIDEO_AD
            , AdType.NATIVE_INTERS_AD, AdType.NATIVE_INTERS_VIDEO_AD, AdType.NATIVE_TEMPLATE_INTERS_AD);
    /**
     * Set to true only at the end of requestPermissionsResult and never reset in this class;
     * checkInit returns it.
     */
    private boolean initFlag = false;

    @Override
    protected void requestPermissionsResult(boolean isGranted) {
        // If no ad container is found, no banner container is stored and every later banner call
        // returns early. The float icon refresh, the init flag and login still go ahead. isGranted
        // is not read, so the same setup runs whether or not permissions were granted.
        FrameLayout frameLayout = ObvavoAdFactoryManager.getInstance().findAdContainer(this);
        if (frameLayout != null) {
            FrameLayout container = new FrameLayout(this);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            // Full width, content height and bottom gravity pin the banner as a strip along the
            // bottom edge.
            lp.gravity = Gravity.BOTTOM;
            frameLayout.addView(container, lp);
            // Starts hidden; ShowNativeBannerAd makes it visible and closeBannerAd hides it again.
            container.setVisibility(View.GONE);
            mBannerContainerSafety.set(container);
        }
        ObvavoAdFactoryManager.findFloatIconAdFactory().startTimedRefresh(this);
        // Set after the container and float icon refresh are set up and before startLogin is
        // called, so a true checkInit means container setup was already attempted.
        initFlag = true;
        startLogin();
    }

    @Override
    public boolean checkInit() {
        return initFlag;
    }

    /**
     * Empty until requestPermissionsResult finds an ad container; while empty, ShowNativeBannerAd
     * does nothing and closeBannerAd has nothing to hide.
     */
    private final ObjEmptySafety<FrameLayout> mBannerContainerSafety = ObjEmptySafety.createEmpty();

    @Override
    public void closeBannerAd() {
        // The view changes are posted to the UI thread, so this can be called from any thread. The
        // BannerAd object in mBannerAdSafety is left in place.
        mBannerContainerSafety.ifPresent(container -> {
            runOnUiThread(()->{
                container.removeAllViews();
                container.setVisibility(View.GONE);//隐藏banner
            });
        });
    }

    @Override
    public void ShowBannerAd() {
        // The fixed height 200 is passed on, but ShowNativeBannerAd does not read viewHeight.
        ShowNativeBannerAd(200);
    }

    @Override
    public void loadInterstitialAd() {
    }

    @Override
    public boolean interstitialIsReady(int position) {
        return true;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void ShowNativeBannerAd(int viewHeight) {
        // Three banner kinds are accepted. The winner is the first matching entry in cache order,
        // not the order these types are listed in.
        List<AdChannelGameDTO> configs = readAdConfByAdType(AdType.NATIVE_TEMPLATE_BANNER_AD.getAdType()
                , AdType.NATIVE_BANNER_AD.getAdType(), AdType.BANNER_AD.getAdType());
        if (configs.isEmpty() || !mBannerContainerSafety.isPresent()) {
            return;
        }
        AdChannelGameDTO obvavoAdConfiguration = configs.get(0);
        // A new BannerAd replaces the previous one on every call; the previous one is not
        // destroyed here.
        ObjEmptySafety<BannerAd> bannerAd = mBannerAdSafety.set(new BannerAd(this, createAdMapWrapper(obvavoAdConfiguration)));
        bannerAd.ifPresent(ad -> {
            runOnUiThread(() -> {
                FrameLayout.LayoutParams layoutParams;
                if (ad.getLayoutParams() == null) {//获取不到布局参数时使用默认布局
                    layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                } else {
                    // Existing params are reused as FrameLayout params, so the ad's params must be
                    // of that class.
                    layoutParams = (FrameLayout.LayoutParams) ad.getLayoutParams();
                }
                //条幅广告容器
                mBannerContainerSafety.get().removeAllViews();
                // The old banner views were just removed, so the container holds only this ad.
                mBannerContainerSafety.get().addView(ad, layoutParams);
                LogTool.d(GameV4Activity.class.getSimpleName(), "request new bannerAd to container, placementId = " + ad.getPlacementId());
                mBannerContainerSafety.get().setVisibility(View.VISIBLE);//显示banner
                BannerAdListener listener = new BannerAdListener() {
                    @Override
                    public void onAdClose(Ad ad) {
                        // A close coming from the ad clears and hides the shared container through
                        // closeBannerAd.
                        GameV4Activity.this.closeBannerAd();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        LogTool.d(GameV4Activity.class.getSimpleName(), "receive onError , placementId = " + ad.getPlacementId() + "\t" + adError.toString());
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        LogTool.d(GameV4Activity.class.getSimpleName(), "receive onAdLoaded , placementId = " + ad.getPlacementId());
                        // The request detached the banner; attaching shows it.
                        if (((View) ad).getParent() == null) {
                            mBannerContainerSafety.get().addView((View) ad);
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        LogTool.d(GameV4Activity.class.getSimpleName(), "receive onAdClicked , placementId = " + ad.getPlacementId());
                        ReportEventFactory.make().onEvent("c_Banner");
                        // Stores the click time in a static field of ObvavoAdConfSyncManager that
                        // is shared across the app.
                        ObvavoAdConfSyncManager.lastCallShowBannerAdTime = System.currentTimeMillis();
                    }
                };
                // The listener is put on the load config before loadAd, so the load's callbacks
                // reach it.
                ad.buildLoadAdConf().setAdListener(listener).build();
                ad.loadAd();
            });
        });
    }

    private final ObjEmptySafety<BannerAd> mBannerAdSafety = ObjEmptySafety.createEmpty();

    @Override
    public void ShowInterstitialAd() {
        // Maps each of the five AdType values to its type string, giving a five-element array for
        // the lookup.
        String[] types = SUPPORT_INTERS_AD_TYPES.stream().map(AdType::getAdType).toArray(String[]::new);
        List<AdChannelGameDTO> configs = readAdConfByAdType(types);
        if (configs.isEmpty()) {
            return;
        }
        AdChannelGameDTO configDTO = configs.get(0);
        MapWrapper mapWrapper = createAdMapWrapper(configDTO);
        // The config lookup runs on the calling thread; only ad creation and loading are posted to
        // the UI thread.
        runOnUiThread(()->{
            mIntersAdSafety.set(new InterstitialAd(this, mapWrapper))
                    .ifPresent(ad -> {
                        InterstitialAdListener listener = new InterstitialAdListener() {
                            @Override
                            public void onAdClose(Ad ad) {

                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                // Errors are only logged; the caller of ShowInterstitialAd gets no
                                // signal.
                                LogTool.e(GameV4Activity.class.getSimpleName(), "receive onError , placementId = " + ad.getPlacementId() + "\t formats = " + ad.getAdType() + "\t" + adError.toString());
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                LogTool.d(GameV4Activity.class.getSimpleName(), "receive onAdLoaded , placementId = " + ad.getPlacementId() + "\t formats = " + ad.getAdType());
                                //直接显示
                                ad.showAd();
                            }

                            @Override
                            public void onAdClicked(Ad ad) {
                            }
                        };
                        ad.buildLoadAdConf().setAdListener(listener).build();
                        ad.loadAd();
                    });
        });
    }

    private final ObjEmptySafety<InterstitialAd> mIntersAdSafety = ObjEmptySafety.createEmpty();

    @Override
    public void closeNativeAd() {
        // Only the most recently created NativeAd is closed; nothing happens if none was created.
        runOnUiThread(()-> mNativeAdSafety.ifPresent(NativeAd::closeAd));
    }

    @Override
    public void ShowNativeAd(int positionX, int positionY, int width, int height) {
        // Style code 1 is used here, and the V2 and video variants below route here as well, so
        // all three share that style.
        ShowNativeAd(positionX, positionY, width, height, 1);
    }

    @Override
    public void ShowNativeAdV2(int positionX, int positionY, int width, int height) {
        ShowNativeAd(positionX, positionY, width, height);
    }

    @Override
    public void ShowNativeVideoAd(int positionX, int positionY, int width, int height) {
        ShowNativeAd(positionX, positionY, width, height);
    }

    @Override
    protected void ShowNativeAd(int positionX, int positionY, int width, int height, int styleCode) {
        // Unlike the interstitial path, the config lookup also runs on the UI thread.
        runOnUiThread(() -> {
            List<AdChannelGameDTO> configs = readAdConfByAdType(AdType.NATIVE_AD.getAdType(), AdType.NATIVE_VIDEO_AD.getAdType(),
                    AdType.NATIVE_TEMPLATE_AD.getAdType());
            if (configs.isEmpty()) {
                return;
            }
            AdChannelGameDTO configDTO = configs.get(0);
            MapWrapper mapWrapper = createAdMapWrapper(configDTO);
            mNativeAdSafety.set(new NativeAd(this, mapWrapper))
                    .ifPresent(ad -> {
                        NativeAdListener listener = new NativeAdListener() {
                            @Override
                            public void onAdClose(Ad ad) {

                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                // Errors and clicks go to LVNativeAdManager as plain strings; for
                                // example, error code 3 becomes "onError:3".
                                LVNativeAdManager.callbackAdListener("onError:" + adError.getCode());
                            }

                            @Override
                            public void onAdLoaded(Ad ad, View view) {
                                // Screen placement is delegated with the caller's size, position
                                // and style; only then is the loading flag cleared.
                                LVNativeAdManager.showAdNow(width, height, positionX, positionY, ad, view, styleCode);
                                mNativeAdLoadingFlag.set(false);
                            }

                            @Override
                            public void onAdClicked(Ad ad) {
                                LVNativeAdManager.callbackAdListener("onAdClicked");
                            }
                        };
                        ad.buildLoadAdConf().setAdListener(listener).build();
                        ad.loadAd();
                        // Set once loadAd has been called and cleared in onAdLoaded; onError does
                        // not clear it.
                        mNativeAdLoadingFlag.set(true);
                    });
        });

    }

    private final ObjEmptySafety<NativeAd> mNativeAdSafety = ObjEmptySafety.createEmpty();
    final AtomicBoolean mNativeAdLoadingFlag = new AtomicBoolean(false);

    @Override
    public void loadRewardVideoAd() {
    }

    @Override
    public void ShowRewardVideoAd(final RewardListener listener) {
        runOnUiThread(() -> {
            List<AdChannelGameDTO> configs = readAdConfByAdType(AdType.REWARD_VIDEO_AD.getAdType());
            if (configs.isEmpty()) {
                // Without a reward config the caller is told "fail" at once, through the same
                // deferred path as a real result.
                rewardResult(false, listener);
                return;
            }
            AdChannelGameDTO configDTO = configs.get(0);
            MapWrapper mapWrapper = createAdMapWrapper(configDTO);
            // Only rewarded ads get this 5000 timeout entry in their MapWrapper.
            mapWrapper.put("ad_time_out_key", 5000);
            mRewardAdSafety.set(new RewardVideoAd(this, mapWrapper))
                    .ifPresent(ad -> {
                        RewardVideoAdListener adListener = new RewardVideoAdListener() {
                            @Override
                            public void onAdClose(Ad ad) {

                            }

                            @Override
                            public void onRewardSuccess(Ad ad) {
                                rewardResult(true, listener);
                            }

                            @Override
                            public void onRewardFailed(Ad ad, AdError adError) {
                                rewardResult(false, listener);
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                // Both load errors and reward failures report "fail" to the game's
                                // listener.
                                rewardResult(false, listener);
                                LogTool.e("receive onError", adError.toString());
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                LogTool.d(GameV4Activity.class.getSimpleName(), "receive onAdLoaded , placementId = " + ad.getPlacementId() + "\t formats = " + ad.getAdType());
                                ad.showAd();
                            }

                            @Override
                            public void onAdClicked(Ad ad) {
                                LogTool.d(GameV4Activity.class.getSimpleName(), "receive onAdClicked , placementId = " + ad.getPlacementId() + "\t formats = " + ad.getAdType());
                            }
                        };
                        ad.buildLoadAdConf().setAdListener(adListener).build();
                        ad.loadAd();
                        // Reset after each load starts; nothing else in this class reads or sets
                        // it.
                        mRewardResultFlag.set(false);
                    });
        });
    }

    private final ObjEmptySafety<RewardVideoAd> mRewardAdSafety = ObjEmptySafety.createEmpty();
    final AtomicBoolean mRewardResultFlag = new AtomicBoolean(false);

    public void rewardResult(boolean success, final RewardListener listener) {
        // The callback is handed to ActivityLifecycleTask for this activity instead of being
        // called directly. success maps to "success" and anything else to "fail"; a null listener
        // is skipped.
        ActivityLifecycleTask.getInstance().runWhenTheActivityIsVisible(this, () -> {
            if (listener != null) {
                listener.CallBack(success ? "success" : "fail");
            }
        });
    }

    private MapWrapper createAdMapWrapper(AdChannelGameDTO configDTO) {
        // An unknown type string gives a null adType, and an unknown style id falls back to
        // MULTI_STYLE.
        AdType adType = AdType.positionByType(configDTO.getAdType(), null);
        AdStyle adStyle = AdStyle.positionById(configDTO.getAdStyle(), AdStyle.MULTI_STYLE);
        MapWrapper mapWrapper = MapWrapper.create()
                .put("ad_placement_id", configDTO.getId());
        mapWrapper.put("adType", adType);
        mapWrapper.put("adStyle", adStyle);

        //点击策略
        mapWrapper.put("adClickStrategyGroup", ObvavoAdConfSyncManager.parsingClickStrategy(configDTO));
        return mapWrapper;
    }

    /**
     * Filters a copy of the cached list by type string and keeps cache order. A null cache gives
     * an empty list.
     */
    private List<AdChannelGameDTO> readAdConfByAdType(String... adTypes) {
        // The cache is read afresh on each call, and a type listed twice changes nothing.
        return ObjEmptySafety.ofNullable(ObvavoAdConfSyncManager.getInstance().readCacheAdConfList())
                .map(list -> Enhance.filter(new ArrayList<>(list), adConfDTO -> Arrays.asList(adTypes).contains(adConfDTO.getAdType())))
                .orElse(new ArrayList<>());
    }
}
