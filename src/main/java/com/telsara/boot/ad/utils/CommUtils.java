package com.telsara.boot.ad.utils;

/**
 * 通用工具
 */
public class CommUtils {

    private CommUtils() {}

    /**
     * True for null or an empty string.
     */
    public static boolean isEmptyStr(String str) {
        return str == null || str.isEmpty();
    }
}
