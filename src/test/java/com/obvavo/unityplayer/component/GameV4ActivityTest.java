/*
 * Checks GameV4Activity's ad calls under Robolectric against the stubbed Xiaomi loader, whose
 * loads answer LOAD_TIME_MS after posting, so tests advance the main looper by that time before
 * checking. Each test gets a new activity from start(), a helper shared with GameV4ActivityExample
 * along with idle, container and lastAdView. Callbacks collect in calls through method references
 * or recorder proxies. Tests that edit the cached ad entries put them back.
 */
package com.obvavo.unityplayer.component;

import static com.xiaomi.ad.mediation.MMAdLoader.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.*;
import android.widget.FrameLayout;

import com.obvavo.ads.*;
import com.obvavo.ads.core.conf.AdChannelGameDTO;
import com.obvavo.ads.listen.*;
import com.obvavo.ads.manager.*;
import com.obvavo.core.tool.MapWrapper;
import com.xiaomi.ad.mediation.rewardvideo.MMRewardVideoAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.lang.reflect.Proxy;
import java.util.*;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GameV4ActivityTest {
    private final List<Object> calls = new ArrayList<>();
    private final List<AdChannelGameDTO> cache = ObvavoAdConfSyncManager.getInstance().readCacheAdConfList();
    private final ActivityController<GameV4Activity> controller = start();
    private final GameV4Activity activity = controller.get();

    static ActivityController<GameV4Activity> start() {
        // The grant is in place before setup(), so the activity is built with the permission
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        return Robolectric.buildActivity(GameV4Activity.class).setup();
    }

    /**
     * Runs due main-looper tasks while advancing the Robolectric clock, so a stub load posted
     * LOAD_TIME_MS earlier answers once millis reaches that delay.
     */
    static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    static ViewGroup container(GameV4Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    static View lastAdView(GameV4Activity activity) {
        return container(activity).getChildAt(container(activity).getChildCount() - 1);
    }

    private static long logs(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.contains(text)).count();
    }

    /**
     * Each call is recorded as the method name plus the second argument when there is more than
     * one, so onError(x, err) is stored as "onError" followed by err's text.
     */
    private <L> L recorder(Class<L> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> calls.add(method.getName() + (args.length > 1 ? args[1] : ""))));
    }

    @Test
    public void startsWhetherThePermissionIsGrantedOrDenied() {
        assertStarted(activity);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        GameV4Activity refused = Robolectric.buildActivity(GameV4Activity.class).setup().get();
        assertFalse(refused.checkInit());
        refused.ShowBannerAd();
        // Answers the pending request with -1 (PackageManager.PERMISSION_DENIED) under the
        // activity's own request code; the activity must still finish starting.
        refused.onRequestPermissionsResult(shadowOf(refused).getLastRequestedPermission().requestCode, null, new int[]{-1});
        assertStarted(refused);
    }

    private static View assertStarted(GameV4Activity activity) {
        // After one load delay, the first content child (the banner holder) must be GONE and the
        // last child, the float icon, pinned top-end.
        idle(LOAD_TIME_MS);
        View icon = lastAdView(activity);
        assertEquals(List.of(true, View.GONE, Gravity.TOP | Gravity.END), List.of(activity.checkInit(),
                container(activity).getChildAt(0).getVisibility(), ((FrameLayout.LayoutParams) icon.getLayoutParams()).gravity));
        assertTrue(logs("ReportEvent", "login") > 0);
        return icon;
    }

    @Test
    public void floatIconIsReplacedEachPeriod() {
        View icon = assertStarted(activity);
        // Once a refresh period has passed, the old icon must be detached and a new one added, so
        // the count stays two: the holder and the new icon.
        idle(ObvavoAdFactoryManager.FloatIconAdFactory.REFRESH_PERIOD_MS);
        assertEquals(List.of(2, false), List.of(container(activity).getChildCount(), icon.isAttachedToWindow()));
    }

    @Test
    public void bannerOfTheFirstCachedEntryShowsAndClosesOnTapOrCall() {
        // The extra banner entry exists only during the call and is gone before the load answers;
        // the shown placement must be the first cached entry's.
        cache.add(new AdChannelGameDTO("later", "native_template_banner_ad", 0, ""));
        activity.ShowBannerAd();
        cache.remove(cache.size() - 1);
        idle(LOAD_TIME_MS);
        ViewGroup holder = (ViewGroup) container(activity).getChildAt(0);
        BannerAd banner = (BannerAd) holder.getChildAt(0);
        assertEquals(List.of(View.VISIBLE, 210, "mi_banner_1001"),
                List.of(holder.getVisibility(), banner.getLayoutParams().height, banner.getPlacementId()));
        // The banner's only child is the stub's tap target. A tap must hide and empty the holder
        // and write exactly one c_Banner report.
        banner.getChildAt(0).performClick();
        assertEquals(List.of(View.GONE, 0, 1L), List.of(holder.getVisibility(), holder.getChildCount(), logs("ReportEvent", "c_Banner")));
        assertTrue(ObvavoAdConfSyncManager.lastCallShowBannerAdTime > 0);

        activity.ShowBannerAd();
        idle(LOAD_TIME_MS);
        activity.closeBannerAd();
        assertEquals(List.of(View.GONE, 0), List.of(holder.getVisibility(), holder.getChildCount()));
    }

    @Test
    public void bannerReplaysAReadyResultAndRequestsOnceAtATime() {
        for (String id : new String[]{"id", ""}) {
            BannerAd banner = new BannerAd(activity, MapWrapper.create().put("ad_placement_id", id));
            banner.buildLoadAdConf().setAdListener(recorder(BannerAdListener.class)).build();
            banner.loadAd();
            idle(LOAD_TIME_MS);
            banner.loadAd();
            banner.loadAd();
            idle(LOAD_TIME_MS);
        }
        // Six loadAd calls must give five callbacks, the first three onAdLoaded, so at least one
        // call gets no separate answer.
        assertEquals(List.of("onAdLoaded", "onAdLoaded", "onAdLoaded"), calls.subList(0, 3));
        assertEquals(5, calls.size());
    }

    @Test
    public void interstitialShowsFullScreenOnceLoadedAndTapCloses() {
        activity.ShowInterstitialAd();
        idle(LOAD_TIME_MS);
        View cover = lastAdView(activity);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, cover.getLayoutParams().height);
        cover.performClick();
        assertFalse(cover.isAttachedToWindow());
    }

    @Test
    public void nativeAdIsPlacedReportsClicksAndCloses() {
        LVNativeAdManager.setAdListener(calls::add);
        idle(LOAD_TIME_MS);
        activity.ShowNativeAd(40, 60, 300, 200);
        idle(LOAD_TIME_MS);
        View view = lastAdView(activity);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        // ShowNativeAd(40, 60, 300, 200) must become width 300, height 200, left margin 40 and top
        // margin 60.
        assertEquals(List.of(300, 200, 40, 60), List.of(params.width, params.height, params.leftMargin, params.topMargin));
        view.performClick();
        activity.closeNativeAd();
        assertEquals(List.of("onAdClicked", false), List.of(calls.get(0), view.isAttachedToWindow()));
    }

    @Test
    public void rewardAnswersSuccessOnceVisibleAfterPlayTimeAndFailOnSkip() {
        activity.ShowRewardVideoAd(calls::add);
        // The load ends at 300 ms and 3000 ms more then pass, so the tap comes exactly
        // PLAY_TIME_MS after showing and counts as a reward.
        idle(LOAD_TIME_MS + MMRewardVideoAd.PLAY_TIME_MS);
        View cover = lastAdView(activity);
        // A tap while stopped must not answer. After start(), the held success comes first; then
        // the immediate tap on the second video, under PLAY_TIME_MS, gives fail.
        controller.pause().stop();
        cover.performClick();
        assertTrue(calls.isEmpty());
        controller.start();
        activity.ShowRewardVideoAd(calls::add);
        idle(LOAD_TIME_MS);
        lastAdView(activity).performClick();
        assertEquals(List.of("success", "fail"), calls);
    }

    @Test
    public void noEntryEmptyPlacementIdOrTimeoutEndsInTheErrorPaths() {
        LVNativeAdManager.setAdListener(calls::add);
        List<Runnable> shows = List.of(activity::ShowBannerAd, activity::ShowInterstitialAd,
                () -> activity.ShowNativeAd(0, 0, 10, 10), () -> activity.ShowRewardVideoAd(calls::add));
        List<AdChannelGameDTO> entries = List.copyOf(cache);
        cache.clear();
        shows.forEach(Runnable::run);
        cache.addAll(entries);
        for (String type : new String[]{"banner_ad", "interstitial_ad", "native_ad", "reward_video_ad"}) {
            // Inserting at index 0 puts an empty-placement entry for each ad type ahead of the
            // real ones; they are removed before any load answers.
            cache.add(0, new AdChannelGameDTO("", type, 0, ""));
        }
        shows.forEach(Runnable::run);
        cache.subList(0, 4).clear();
        // A 100 ms timeout is shorter than LOAD_TIME_MS, so this load fails at 100 ms, ahead of
        // the empty-id answers at 300 ms.
        RewardVideoAd late = new RewardVideoAd(activity, MapWrapper.create().put("ad_placement_id", "id").put("ad_time_out_key", 100));
        late.buildLoadAdConf().setAdListener(recorder(RewardVideoAdListener.class)).build();
        late.loadAd();
        idle(LOAD_TIME_MS);
        // After the timeout come the native listener's onError and the reward's fail, in the order
        // their shows were posted.
        assertEquals(2, logs("GameV4Activity", "code=" + ERROR_EMPTY_PLACEMENT_ID));
        assertEquals("[fail, onErrorAdError{code=-2, message=xiaomi: load timed out}, onError:" + ERROR_EMPTY_PLACEMENT_ID + ", fail]", calls.toString());
    }
}
