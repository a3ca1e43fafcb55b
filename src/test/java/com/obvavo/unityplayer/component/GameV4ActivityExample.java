/*
 * Runs the ad calls Unity makes on a freshly set-up GameV4Activity, in one fixed order, and prints
 * the content view tree after each call. It uses GameV4ActivityTest's helpers to start the
 * activity, advance the main looper and find the newest view. The 300 ms waits match the stub's
 * load delay, and 3300 ms adds the reward play time, so the tap after it earns the reward.
 */
package com.obvavo.unityplayer.component;

import static com.obvavo.unityplayer.component.GameV4ActivityTest.*;

import android.view.*;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: plays Unity's calls on GameV4Activity and prints the ad container after each. */
@RunWith(RobolectricTestRunner.class)
public class GameV4ActivityExample {
    private final GameV4Activity activity = start().get();

    /**
     * Every view that is not a TextView must be a ViewGroup, or the cast throws. A shown group
     * holding a hidden empty group and a TextView 'Ad' gives " [ hidden[ ] 'Ad' ]".
     */
    private static String describe(View view) {
        if (view instanceof TextView) {
            return " '" + ((TextView) view).getText() + "'";
        }
        String text = view.isShown() ? " [" : " hidden[";
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            text += describe(((ViewGroup) view).getChildAt(i));
        }
        return text + " ]";
    }

    private void call(String name, Runnable unityCall, long wait) {
        unityCall.run();
        idle(wait);
        System.out.println(name + " -> ad container" + describe(container(activity)));
    }

    @Test
    public void playUnity() {
        // checkInit is evaluated while the name string is built, so it reports the state before
        // the 300 ms idle.
        call("checkInit " + activity.checkInit(), () -> { }, 300);
        call("ShowBannerAd", activity::ShowBannerAd, 300);
        call("closeBannerAd", activity::closeBannerAd, 0);
        call("ShowInterstitialAd", activity::ShowInterstitialAd, 300);
        call("tap", () -> lastAdView(activity).performClick(), 0);
        call("ShowNativeAd", () -> activity.ShowNativeAd(40, 60, 300, 200), 300);
        call("closeNativeAd", activity::closeNativeAd, 0);
        call("ShowRewardVideoAd", () -> activity.ShowRewardVideoAd(result -> System.out.println("RewardListener " + result)), 3300);
        call("tap", () -> lastAdView(activity).performClick(), 0);
    }
}
