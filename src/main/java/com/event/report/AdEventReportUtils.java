/*
 * Turns banner lifecycle events into one error-level log line each, under a single tag, in the
 * form "event unitId=... adFrom=...", for example "requestStartBannerAd unitId=main_banner
 * adFrom=MainActivity".
 */
package com.event.report;

import com.telsara.boot.ad.utils.LogUtils;

/**
 * 广告事件上报: each event goes to the log as one line.
 */
public class AdEventReportUtils {

    private static final String TAG = "AdEventReportUtils";

    private AdEventReportUtils() {}

    public static void requestStartBannerAd(String unitId, String adFrom) {
        report("requestStartBannerAd", unitId, adFrom);
    }

    public static void requestSuccessBannerAd(String unitId, String adFrom) {
        report("requestSuccessBannerAd", unitId, adFrom);
    }

    public static void requestFailBannerAd(String unitId, String adFrom, String message) {
        // The message goes after adFrom in the same line, so an empty unit id gives "... unitId=
        // adFrom=test message=AdError{message='unit id is empty'}".
        report("requestFailBannerAd", unitId, adFrom + " message=" + message);
    }

    public static void adClickBannerAd(String unitId, String adFrom) {
        report("adClickBannerAd", unitId, adFrom);
    }

    public static void adExposedBannerAd(String unitId, String adFrom) {
        report("adExposedBannerAd", unitId, adFrom);
    }

    private static void report(String event, String unitId, String adFrom) {
        LogUtils.e(TAG, event + " unitId=" + unitId + " adFrom=" + adFrom);
    }
}
