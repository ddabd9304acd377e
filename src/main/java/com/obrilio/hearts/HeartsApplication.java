/*
 * When the process starts, sorts the display into one of four height types by its aspect ratio,
 * longer side over shorter, so the type doesn't depend on orientation; static helpers log and
 * fetch the display metrics.
 */
package com.obrilio.hearts;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;

public class HeartsApplication extends Application {

    /** 0 for the tallest screens to 3 for the shortest, against their width; setCardSizes narrows the cards as it grows. */
    public static int heightType;

    @Override
    public void onCreate() {
        super.onCreate();
        DisplayMetrics metrics = getMetrics(this);
        // A 1080 x 2340 screen gives 2.17, type 0; 1080 x 1920 gives 1.78, type 2.
        float ratio = (float) Math.max(metrics.heightPixels, metrics.widthPixels) / Math.min(metrics.heightPixels, metrics.widthPixels);
        if (ratio >= 2f) {
            heightType = 0;
        } else if (ratio >= 1.8f) {
            heightType = 1;
        } else if (ratio >= 1.6f) {
            heightType = 2;
        } else {
            heightType = 3;
        }
    }

    public static void infoLog(String tag, String message) {
        Log.i(tag, message);
    }

    public static DisplayMetrics getMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public int getWidth() {
        return getMetrics(this).widthPixels;
    }
}
