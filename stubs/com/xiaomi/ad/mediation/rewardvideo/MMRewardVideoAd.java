package com.xiaomi.ad.mediation.rewardvideo;

import android.content.Context;
import android.os.SystemClock;

import com.xiaomi.ad.mediation.MMAdLoader;

/**
 * Stand-in for a loaded Xiaomi reward video (no SDK in this build): a tap closes it, rewarding once
 * PLAY_TIME_MS has run, else skipping.
 */
public class MMRewardVideoAd {
    public static final long PLAY_TIME_MS = 3000;
    private final Context mContext;

    public MMRewardVideoAd(Context context) {
        mContext = context;
    }

    public void show(Runnable onReward, Runnable onSkipped, Runnable onClosed) {
        long shownAt = SystemClock.uptimeMillis();
        MMAdLoader.showFullScreen(mContext, "Reward video", 0xFF6A1B9A, () -> {
            (SystemClock.uptimeMillis() - shownAt >= PLAY_TIME_MS ? onReward : onSkipped).run();
            onClosed.run();
        });
    }
}
