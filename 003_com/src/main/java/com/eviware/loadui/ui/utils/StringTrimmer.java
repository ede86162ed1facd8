/*
 * Shortens strings longer than maxLength to that many characters plus "...", giving at most
 * maxLength + 3.
 */
package com.eviware.loadui.ui.utils;

public class StringTrimmer {
    public static String trimStringToLength(String src, int maxLength) {
        String result = src;
        if (result.length() > maxLength)
            result = result.substring(0, maxLength) + "...";
        return result;
    }
}
