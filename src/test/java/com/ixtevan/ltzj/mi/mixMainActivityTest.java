/*
 * Checks mixMainActivity through its visible effects. Toasts are read after draining the main
 * looper, and Unity messages are read back from log entries tagged Unity. The tests also cover
 * requested permissions, the banner's layout and the intents and orientations of the ad screens.
 * JUnit builds a new instance for each test, so every test starts from a newly launched activity.
 * Pay results come from the shared MiCommplatform singleton, so the pay test restores its default.
 */
package com.ixtevan.ltzj.mi;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class mixMainActivityTest {
    /**
     * This is the logged form of a reward: object AnySDK, method onStimulateSuccess, argument 1.
     */
    private static final String REWARD = "AnySDK.onStimulateSuccess(1)";
    /**
     * setup drives the activity through create, start and resume, so sign-in and permission
     * requests from start-up have already happened.
     */
    private final mixMainActivity activity = Robolectric.buildActivity(mixMainActivity.class).setup().get();

    /**
     * Only the newest toast is visible, so call this after each action whose toast is being
     * checked.
     */
    private static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Returns the message texts of entries tagged Unity in logging order, so the list grows with
     * each message sent during the test.
     */
    private static List<String> unity() {
        return ShadowLog.getLogsForTag("Unity").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /**
     * Expects the container's first child to be a TextView and throws ClassCastException
     * otherwise.
     */
    private static String placeholder(ViewGroup container) {
        return ((TextView) container.getChildAt(0)).getText().toString();
    }

    @Test
    public void startRequestsPermissionsAndSignsIn() {
        // Start-up requests three permissions in one call, and the success toast shows the login
        // callback already ran during setup.
        assertEquals(3, shadowOf(activity).getLastRequestedPermission().requestedPermissions.length);
        assertEquals("登陆成功", toast());
    }

    @Test
    public void signInOutcomesShowTheirToasts() {
        // -18006 means sign-in is still running, -1 means failure and 0 with an account means
        // success.
        activity.finishLoginProcess(-18006, null);
        assertEquals("正在登录...", toast());
        activity.finishLoginProcess(-1, null);
        assertEquals("登陆失败", toast());
        activity.finishLoginProcess(0, new MiAccountInfo("session"));
        assertEquals("登陆成功", toast());
    }

    @Test
    public void payIsUnpaidUnlessTheResultIsSet() {
        // With the default result of -18003 the order fails and nothing reaches Unity.
        activity.doPay("gold", 2);
        assertEquals(activity.getString(R.string.demo_payment_failed), toast());
        assertTrue(unity().isEmpty());
        // Only 0 credits the purchase, sending MoneyCounter with the product name to InAppMenu.
        MiCommplatform.getInstance().setPayResult(0);
        activity.doPay("gold", 2);
        assertEquals(activity.getString(R.string.demo_payment_success), toast());
        assertEquals(List.of("InAppMenu.MoneyCounter(gold)"), unity());
        // Both -18004 and -12 show the cancelled message.
        for (int code : new int[]{-18004, -12}) {
            MiCommplatform.getInstance().setPayResult(code);
            activity.doPay("gold", 2);
            assertEquals(activity.getString(R.string.demo_payment_cancel), toast());
        }
        // The singleton is static and outlives this test, so the unpaid default is restored for
        // later tests in the same run.
        MiCommplatform.getInstance().setPayResult(-18003);
    }

    @Test
    public void backKeyEndsTheProcess() {
        // Back must kill the app's own process, as ShadowProcess records.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void bannerPlaceholderShowsAtTheBottom() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The banner is the last child added to the content frame, pinned bottom centre and
        // holding the ad placeholder text.
        FrameLayout banner = (FrameLayout) content.getChildAt(content.getChildCount() - 1);
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertEquals("广告", placeholder(banner));
    }

    @Test
    public void portraitVideoRewardsOncePerLoad() {
        // Before InitPortraitVideoAd nothing is loaded, so showing reports the video as
        // unavailable.
        activity.ShowPortraitVideoAd();
        assertEquals("视频不可用，请稍后再试", toast());
        activity.InitPortraitVideoAd();
        // After init one show rewards, and the next is refused because showing clears readiness;
        // the test expects that refusal to load again, since a fourth show rewards a second time.
        activity.ShowPortraitVideoAd();
        assertEquals("发放奖励2...", toast());
        activity.ShowPortraitVideoAd();
        assertEquals("视频不可用，请稍后再试", toast());
        assertEquals(List.of(REWARD), unity());
        activity.ShowPortraitVideoAd();
        assertEquals(List.of(REWARD, REWARD), unity());
    }

    @Test
    public void landscapeVideoPlaysOnceLoadedAndRewards() {
        // No separate init is needed, because the first landscape show already gives the reward
        // toast and one reward message.
        activity.ShowLandscapeVideoAd();
        assertEquals("发放奖励...", toast());
        assertEquals(List.of(REWARD), unity());
    }

    /**
     * Checks that the started intent names the expected class and that resolveActivity finds it,
     * which only works if the manifest declares it. It then checks that the activity built from
     * that intent has the given orientation and shows the placeholder.
     */
    private void assertAdActivity(Runnable show, Class<? extends Activity> type, int orientation) {
        show.run();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        assertNotNull(activity.getPackageManager().resolveActivity(intent, 0));
        Activity ad = Robolectric.buildActivity(type, intent).setup().get();
        assertEquals(orientation, ad.getRequestedOrientation());
        // Follows the path content frame, then the FrameLayout that AdActivity set as content,
        // then the placeholder added into it.
        assertEquals("广告", placeholder((ViewGroup) ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0)));
    }

    @Test
    public void adActivitiesOpenWithTheirPlaceholders() {
        assertAdActivity(activity::ShowHorizonInterstitial, HorizonInterstitialActivity.class, SCREEN_ORIENTATION_LANDSCAPE);
        assertAdActivity(activity::ShowVerticalInterstitial, VerticalInterstitialActivity.class, SCREEN_ORIENTATION_PORTRAIT);
        assertAdActivity(activity::ShowFloatAd, FloatAdActivity.class, SCREEN_ORIENTATION_UNSPECIFIED);
        // Only the reward screen sends a message, so Unity's log is empty before it and holds
        // exactly one reward after it.
        assertTrue(unity().isEmpty());
        assertAdActivity(activity::ShowStimulateAd, StimulateAdActivity.class, SCREEN_ORIENTATION_UNSPECIFIED);
        assertEquals(List.of(REWARD), unity());
    }
}
