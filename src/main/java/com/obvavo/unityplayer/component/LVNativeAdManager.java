/*
 * Static helpers for native ads: showAdNow adds a rendered view to the activity's content frame at
 * a pixel offset and size, and callbackAdListener forwards a message to the one registered
 * RewardListener, doing nothing when none is set.
 */
package com.obvavo.unityplayer.component;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.obvavo.ads.Ad;
import com.obvavo.ads.manager.ObvavoAdFactoryManager;
import com.obvavo.unityplayer.listen.RewardListener;

public class LVNativeAdManager {
    private static RewardListener sAdListener;

    public static void setAdListener(RewardListener adListener) {
        sAdListener = adListener;
    }

    public static void showAdNow(int width, int height, int x, int y, Ad ad, View view, int styleCode) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        // Left and top margins position the view, e.g. x=40 and y=60 put its top-left corner 40 px
        // right of and 60 px below the frame's corner.
        layoutParams.setMargins(x, y, 0, 0);
        ObvavoAdFactoryManager.getInstance().findAdContainer((Activity) view.getContext()).addView(view, layoutParams);
    }

    public static void callbackAdListener(String message) {
        if (sAdListener != null) {
            sAdListener.CallBack(message);
        }
    }
}
