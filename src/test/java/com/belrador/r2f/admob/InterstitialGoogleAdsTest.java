/*
 * Checks when InterstitialGoogleAds shows and loads ads. It does this by counting log lines from
 * the class itself and from InterstitialAd, which logs "showing ad …" only when an ad is loaded
 * and then marks it used. A load reports onAdLoaded at once, so the timing of a delayed load
 * depends only on the main looper, which the test advances by hand.
 */
package com.belrador.r2f.admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class InterstitialGoogleAdsTest {
    private final InterstitialGoogleAds ads = new InterstitialGoogleAds(RuntimeEnvironment.getApplication());

    /**
     * Counts the log messages under tag that start with text.
     */
    private static long logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.startsWith(text)).count();
    }

    @Test
    public void displayShowsOnlyALoadedAdThenLoadsTheNext() {
        ads.initAds();
        ads.displayAd();
        assertEquals(1, logged("InterstitialGoogleAds", "Ad not loaded."));
        assertEquals(0, logged("InterstitialAd", "showing"));

        ads.requestLoadAd();
        assertEquals(1, logged("InterstitialGoogleAds", "Ad loaded successfully"));
        ads.displayAd();
        assertEquals(1, logged("InterstitialAd", "showing"));
        // A second "loaded" line after the show means displayAd asks for a new ad once the last
        // one is used.
        assertEquals(2, logged("InterstitialGoogleAds", "Ad loaded successfully"));
    }

    @Test
    public void requestLoadAdLoadsAfterARandomDelayWithinTheRange() {
        ads.initAds();
        // The delay chosen must lie between 2 and 5 s inclusive, and the first log line ends with
        // it.
        ads.requestLoadAd(5, 2);
        String chosen = ShadowLog.getLogsForTag("InterstitialGoogleAds").get(0).msg;
        int seconds = Integer.parseInt(chosen.substring(chosen.lastIndexOf(' ') + 1));
        assertTrue(chosen, seconds >= 2 && seconds <= 5);

        // With a delay of 3 s, for example, 2999 ms of idling loads nothing, and 1 ms more reaches
        // 3000 and loads once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(seconds * 1000L - 1));
        assertEquals(0, logged("InterstitialGoogleAds", "Ad loaded successfully"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, logged("InterstitialGoogleAds", "Ad loaded successfully"));
    }
}
