/*
 * Runs MainActivity under Robolectric and checks BannerManager through the views on the decor view
 * and the lines logged under the report tag. Delayed work runs only when a test idles the main
 * looper, so the timing checks can advance time exactly.
 */
package com.TorveNex.MergeBattle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telsara.boot.ad.bannerAd.BannerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.trade.saturn.stark.banner.api.NVBannerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BannerJobsTest {

    /**
     * setup() runs create, start and resume, so every test begins after onCreate has loaded one
     * banner.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();
    private final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();

    @Test
    public void start() {
        NVBannerView banner = banner();
        assertNotNull(banner);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) banner.getLayoutParams();
        // The expected margin is 200 dp rounded to pixels; at density 1.0 that is 200 px.
        int margin = Math.round(200 * activity.getResources().getDisplayMetrics().density);
        assertEquals(Gravity.BOTTOM, lp.gravity);
        assertEquals(margin, lp.leftMargin);
        assertEquals(margin, lp.rightMargin);
        assertTrue(banner.getWidth() > 0);
        // Checks the exact order and count: the stub reports loaded before it builds its views and
        // reports show last.
        assertEquals(List.of("requestStartBannerAd unitId=main_banner adFrom=MainActivity",
                "requestSuccessBannerAd unitId=main_banner adFrom=MainActivity",
                "adExposedBannerAd unitId=main_banner adFrom=MainActivity"), reports());
    }

    @Test
    public void failedBannerFallsBackToOneNativeAd() {
        int children = decor.getChildCount();
        // Each load uses an empty unit id, which the stub fails; idling runs the posted native
        // request before the next load.
        for (int i = 0; i < 2; i++) {
            BannerManager.getInstance().loadBanner(activity, "", "test", MainActivity.NATIVE_UNIT_ID, true);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(reports().contains("requestFailBannerAd unitId= adFrom=test message=AdError{message='unit id is empty'}"));
        // The failed banner's empty view took the old banner's place; the native ad is the one view added.
        assertEquals(children + 1, decor.getChildCount());
        // The native ad is expected as the last child, at index children.
        ViewGroup nativeAd = (ViewGroup) decor.getChildAt(children);
        assertEquals("Ad", ((TextView) nativeAd.getChildAt(0)).getText().toString());
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) nativeAd.getLayoutParams();
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, lp.gravity);
        // AdManager truncates screen width times the ratio, so a 320 px screen gives 288.
        assertEquals((int) (activity.getResources().getDisplayMetrics().widthPixels * 0.9f), lp.width);

        // An empty native unit makes the native load fail; the count of 1 shows the two earlier
        // fallbacks did not fail.
        BannerManager.getInstance().loadBanner(activity, "", "test", "", true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowLog.getLogsForTag("AdManager").stream().filter(l -> l.msg.contains("unit id is empty")).count());
    }

    @Test
    public void clickRemovesBannerWithoutReload() {
        // Child 0 is the stub's "Ad" text, and tapping it counts as a click.
        banner().getChildAt(0).performClick();
        assertTrue(reports().contains("adClickBannerAd unitId=main_banner adFrom=MainActivity"));
        assertNull(banner());
        // Sixty seconds is the delay after which a close reloads; after a click, nothing comes
        // back in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertNull(banner());
    }

    @Test
    public void closeReloadsAfterSixtySecondsUnlessLoadedSooner() {
        close();
        assertNull(banner());
        // Fifty-nine seconds is one short of the reload, so no banner yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertNull(banner());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(banner());
        // Two starts: the one from onCreate and the one from the reload.
        assertEquals(2, starts());

        close();
        BannerManager.getInstance().loadBanner(activity, "other", "test", MainActivity.NATIVE_UNIT_ID, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // Three starts, not four, so the explicit load takes the place of the pending reload.
        assertEquals(3, starts());
        assertNotNull(banner());
    }

    @Test
    public void destroyRemovesBannerAndPendingReload() {
        close();
        controller.pause().stop().destroy();
        // The close scheduled a reload, but after destroy the full 60 seconds bring neither a
        // banner nor a second start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertNull(banner());
        assertEquals(1, starts());
    }

    /**
     * Returns null if no banner is present and fails the test if more than one is attached.
     */
    private NVBannerView banner() {
        NVBannerView found = null;
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof NVBannerView) {
                assertNull("only one banner", found);
                found = (NVBannerView) decor.getChildAt(i);
            }
        }
        return found;
    }

    /**
     * Presses the stub's close button; this needs a banner on screen.
     */
    private void close() {
        ArrayList<View> buttons = new ArrayList<>();
        banner().findViewsWithText(buttons, "Close", View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
    }

    /**
     * Report lines come back in the order they were logged.
     */
    private List<String> reports() {
        List<String> lines = new ArrayList<>();
        ShadowLog.getLogsForTag("AdEventReportUtils").forEach(l -> lines.add(l.msg));
        return lines;
    }

    private long starts() {
        return reports().stream().filter(l -> l.startsWith("requestStartBannerAd")).count();
    }
}
