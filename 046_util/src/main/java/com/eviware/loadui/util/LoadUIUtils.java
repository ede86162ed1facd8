/*
 * Sleeps the calling thread for the given milliseconds, printing any error other than
 * interruption.
 */
package com.eviware.loadui.util;

public class LoadUIUtils {

    public static void sleep(final long time) {
        try {
            Thread.sleep(time);
        } catch (InterruptedException e) {

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
