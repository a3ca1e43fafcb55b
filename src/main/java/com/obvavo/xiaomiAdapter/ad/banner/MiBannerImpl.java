/*
 * Adapts the Xiaomi mediation banner to BannerAdApi. createXiaomiBannerAd detaches the BannerAd
 * view and builds a new platform banner, config and listener. loadAd either replays an already
 * loaded banner or starts a platform load, and the banner is only shown once the BannerAd view is
 * attached to a window. MiBannerAdListener and the implementation share isReady, isShow and
 * miAdBannerResultSafety. A load sets ready, showing clears ready and sets isShow, and dismissal
 * clears isShow.
 */
package com.obvavo.xiaomiAdapter.ad.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.obvavo.ads.Ad;
import com.obvavo.ads.AdType;
import com.obvavo.ads.BannerAd;
import com.obvavo.ads.api.BannerAdApi;
import com.obvavo.ads.core.AdError;
import com.obvavo.ads.core.AdLoaderFactory;
import com.obvavo.ads.core.AdProcess;
import com.obvavo.ads.impl.BannerAdConfigBuildImpl;
import com.obvavo.ads.listen.AdObjEmptySafetyListener;
import com.obvavo.ads.listen.BannerAdListener;
import com.obvavo.core.tool.Enhance;
import com.obvavo.core.tool.LogTool;
import com.obvavo.core.tool.MapWrapper;
import com.obvavo.core.tool.ObjEmptySafety;
import com.obvavo.xiaomiAdapter.ad.MiAdBase;
import com.obvavo.xiaomiAdapter.ad.MiAdLoader;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.util.Collections;
import java.util.List;

/**
 * Renders the platform banner inside the BannerAd view (mObvavoAd) and maps platform callbacks onto
 * BannerAdListener.
 */
public class MiBannerImpl extends MiAdBase<BannerAd,
        BannerAdConfigBuildImpl, MMAdBanner, MiBannerImpl.MiBannerAdListener> implements BannerAdApi {

    /**
     * True from onAdShow until onAdDismissed; while it is true, loadAd does nothing.
     */
    private boolean isShow = false;

    public MiBannerImpl(Activity activity, MapWrapper mapWrapper, BannerAd adInstance) {
        super(activity, mapWrapper, adInstance, new BannerAdConfigBuildImpl());

        // Showing waits for attachment because the platform draws into mObvavoAd as its container.
        mObvavoAd.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                LogTool.d("miBannerAd", "onViewAttachedToWindow");
                // Only a ready banner is shown. If show throws, onAdRenderFail gets code -1 and
                // isReady is cleared, so the next loadAd builds a new banner.
                if (isReady()) {
                    miAdBannerResultSafety.ifPresent(mmBannerAd -> {
                        Enhance.tryCatchRun(()->mmBannerAd.show(mPlatformAdListenerSafety.get()), (e)-> {
                            mPlatformAdListenerSafety.ifPresent(listener-> listener.onAdRenderFail(-1, ""));
                            isReady = false;
                        });
                    });

                    ViewGroup.LayoutParams layoutParams;
                    if (mObvavoAd.getLayoutParams() == null) {//获取不到布局参数时使用默认布局
                        layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 210);
                    } else {
                        layoutParams = mObvavoAd.getLayoutParams();
                    }
                    // The height is forced to 210 either way; for example, a WRAP_CONTENT height
                    // becomes 210.
                    layoutParams.height = 210;

                    mObvavoAd.setLayoutParams(layoutParams);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                LogTool.d("miBannerAd", "onViewDetachedFromWindow");
            }
        });
    }

    private void createXiaomiBannerAd() {
        // Clearing and detaching mObvavoAd means the caller must add it to a parent again, so that
        // onViewAttachedToWindow fires and shows the new banner.
        Enhance.tryCatchRun(()->mObvavoAd.removeAllViews());
        ObjEmptySafety.ofNullable(mObvavoAd.getParent())
                .map(parent -> parent instanceof ViewGroup ? (ViewGroup) parent : null)
                .ifPresent(parent -> parent.removeView(mObvavoAd));

        mPlatformAdListenerSafety.set(new MiBannerAdListener(this));
        // A new listener and MMAdBanner replace the previous ones, and onCreate is called right
        // after construction.
        mPlatformAdSafety.set(new MMAdBanner(mActivityContext, getPlacementId())).get().onCreate();

        mmAdConfig = new MMAdConfig();
        mmAdConfig.supportDeeplink = true;

        // 请传入媒体测申请广告位时指定的宽高
        mmAdConfig.imageWidth = 640;
        // The image size 640x320 and view size 90 high are fixed here, apart from the 210 layout
        // height set on attach.
        mmAdConfig.imageHeight = 320;

        // 用于适配开发者的banner广告位大小以达到最佳视觉效果
        mmAdConfig.viewWidth = 600;

        mmAdConfig.viewHeight = 90;
        // The platform banner draws into mObvavoAd as its container.
        mmAdConfig.setBannerContainer(mObvavoAd);
        mmAdConfig.setBannerActivity(mActivityContext);
    }

    @Override
    public void loadAd() {
        loadAd(mObvavoLoadAdConf);
    }

    @Override
    public void loadAd(Ad.LoadAdConf adLoadAdConf) {
        mPlatformAdSafety.ifPresent(bannerAd -> {
            // Nothing happens while the platform is loading or a banner is showing; a ready banner
            // is reported as loaded again without a new request.
            if(!bannerAd.isLoading && !isShow) {
                if (isReady()) {
                    // Replays onBannerAdLoaded with the cached banner, which sets isReady again
                    // and sends onAdLoaded.
                    mPlatformAdListenerSafety.ifPresent(listener -> listener.onBannerAdLoaded(Collections.singletonList(miAdBannerResultSafety.get())));

                } else {
                    createXiaomiBannerAd();
                    mPlatformAdSafety.get().load(mmAdConfig, mPlatformAdListenerSafety.get());
                }
            }
        }).ifNotPresent(() -> {
            // No platform banner exists yet, as on the first call, so one is built and loaded.
            createXiaomiBannerAd();
            mPlatformAdSafety.get().load(mmAdConfig, mPlatformAdListenerSafety.get());
        });
    }

    @Override
    public boolean isReady() {
        // Needs both a stored banner result and the isReady flag; onAdShow clears the flag after
        // each show.
        return miAdBannerResultSafety.isPresent() && isReady;
    }

    @Override
    public void destroyAd() {
        // Destroys the platform banner, clears the BannerAd view and asks its parent, if any, to
        // lay out again.
        miAdBannerResultSafety.ifPresent(MMBannerAd::destroy);
        ObjEmptySafety.ofNullable(mObvavoAd)
                .ifPresent(BannerAd::removeAllViews)
                .map(View::getParent)
                .ifPresent(ViewParent::requestLayout);
    }

    @Override
    public String getPlacementId() {
        // Empty string when the MapWrapper has no placement id.
        return mapWrapper.opt("ad_placement_id", "");
    }

    @Override
    public AdType getAdType() {
        return mapWrapper.opt("adType", null);
    }

    @Override
    public BannerAd.BannerAdConfigBuilder buildLoadAdConf() {
        return mObvavoLoadAdConf;
    }

    @Override
    public void closeAd() {
        // Reports the close first, then builds a new platform banner, which also detaches
        // mObvavoAd.
        mPlatformAdListenerSafety.ifPresent(MiBannerAdListener::onAdDismissed);
        createXiaomiBannerAd();
    }


    protected static class MiBannerAdListener
            extends AdObjEmptySafetyListener<MiBannerImpl, BannerAdListener>
            implements MMAdBanner.BannerAdListener, MMBannerAd.AdBannerActionListener {

        public MiBannerAdListener(MiBannerImpl miBannerImpl) {
            // Callbacks are forwarded to the BannerAdListener held by this implementation's load
            // config.
            super(miBannerImpl, miBannerImpl.mObvavoLoadAdConf.getAdListenerSafety());
        }

        @Override
        public void onBannerAdLoaded(List<MMBannerAd> ads) {
            // With a null or empty list nothing is marked ready and no onAdLoaded is sent, but
            // load success is still logged.
            if (ads != null && ads.size() > 0) {
                adImplReference.get().isReady = true;
                adImplReference.get().miAdBannerResultSafety.set(ads.get(0));
                adListenerObjEmptySafety.ifPresent(adListener -> adListener.onAdLoaded(adImplReference.get().mObvavoAd));
            }
            AdLoaderFactory.printAdProcess(AdProcess.load_ad_success, adImplReference.get(), adImplReference.get().mPlatformAdSafety);

        }

        @Override
        public void onBannerAdLoadError(MMAdError mmAdError) {
            adListenerObjEmptySafety.ifPresent(adListener -> {
                AdError adError = MiAdLoader.buildXiaomiAdapterError(mmAdError.errorCode, mmAdError.errorMessage);
                adListener.onError(adImplReference.get().mObvavoAd, adError);
            });
            AdLoaderFactory.printAdProcess(AdProcess.load_ad_failed, adImplReference.get(), adImplReference.get().mPlatformAdSafety);

        }

        @Override
        public void onAdShow() {
            adImplReference.get().isShow = true;
            // Once shown, the banner is no longer ready, so a loadAd after dismissal requests a
            // new one.
            adImplReference.get().isReady = false;
            AdLoaderFactory.printAdProcess(AdProcess.show_ad, adImplReference.get(), adImplReference.get().mPlatformAdSafety);

        }

        @Override
        public void onAdClicked() {
            // A click first closes the ad, which sends the dismiss callback and rebuilds the
            // banner, and only then reports the click.
            adImplReference.get().closeAd();
            adListenerObjEmptySafety.ifPresent(adListener -> adListener.onAdClicked(adImplReference.get().mObvavoAd));
            AdLoaderFactory.printAdProcess(AdProcess.click_ad, adImplReference.get(), adImplReference.get().mPlatformAdSafety);

        }

        @Override
        public void onAdDismissed() {
            adImplReference.get().isShow = false;
            adListenerObjEmptySafety.ifPresent(adListener-> adListener.onAdClose(adImplReference.get().mObvavoAd));
            AdLoaderFactory.printAdProcess(AdProcess.close_ad, adImplReference.get(), adImplReference.get().mPlatformAdSafety);
        }

        @Override
        public void onAdRenderFail(int code, String message) {
            adListenerObjEmptySafety.ifPresent(listener->{
                AdError adError = MiAdLoader.buildXiaomiAdapterError(code, message);
                listener.onError(adImplReference.get().mObvavoAd, adError);
            });
        }
    }

    /**
     * Holds the first banner from the latest successful load; loadAd replays it and attaching the
     * view shows it.
     */
    private final ObjEmptySafety<MMBannerAd> miAdBannerResultSafety = ObjEmptySafety.createEmpty();


}
