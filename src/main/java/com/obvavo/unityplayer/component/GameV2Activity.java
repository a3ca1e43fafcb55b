/*
 * Abstract activity that installs the ad loader and the visibility tracker in onCreate, then
 * settles the phone-state permission and reports the outcome through requestPermissionsResult. The
 * abstract show, load and close methods form the ad-control surface a subclass implements, and
 * startLogin reports a "login" event through ReportEventFactory.
 */
package com.obvavo.unityplayer.component;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.obvavo.ads.core.AdLoaderFactory;
import com.obvavo.core.statistics.ReportEventFactory;
import com.obvavo.core.tool.ActivityLifecycleTask;
import com.obvavo.unityplayer.listen.RewardListener;
import com.obvavo.xiaomiAdapter.ad.MiAdLoader;

public abstract class GameV2Activity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so that any ad the subclass builds after super.onCreate gets its
        // implementation from this loader; each new instance of this activity installs a fresh
        // loader.
        AdLoaderFactory.setAdLoader(new MiAdLoader());
        // Registering in onCreate lets the tracker see this activity's own onStart, which comes
        // after onCreate.
        getApplication().registerActivityLifecycleCallbacks(ActivityLifecycleTask.getInstance());
        // When the permission is already granted the result is delivered within onCreate;
        // otherwise it comes later through onRequestPermissionsResult under request code 1.
        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            requestPermissionsResult(true);
        } else {
            requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // An empty grantResults array, which Android sends when the request is cancelled,
            // counts as denied.
            requestPermissionsResult(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        }
    }

    protected void startLogin() {
        ReportEventFactory.make().onEvent("login");
    }

    protected abstract void requestPermissionsResult(boolean isGranted);

    public abstract boolean checkInit();

    public abstract void closeBannerAd();

    public abstract void ShowBannerAd();

    public abstract void loadInterstitialAd();

    public abstract boolean interstitialIsReady(int position);

    public abstract boolean isReady();

    public abstract void ShowNativeBannerAd(int viewHeight);

    public abstract void ShowInterstitialAd();

    public abstract void closeNativeAd();

    public abstract void ShowNativeAd(int positionX, int positionY, int width, int height);

    public abstract void ShowNativeAdV2(int positionX, int positionY, int width, int height);

    public abstract void ShowNativeVideoAd(int positionX, int positionY, int width, int height);

    protected abstract void ShowNativeAd(int positionX, int positionY, int width, int height, int styleCode);

    public abstract void loadRewardVideoAd();

    public abstract void ShowRewardVideoAd(RewardListener listener);
}
