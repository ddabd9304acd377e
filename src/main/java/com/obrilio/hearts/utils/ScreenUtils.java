/*
 * Answers two questions about the running device: whether the current configuration is landscape,
 * and the isTablet flag as the resources define it.
 */
package com.obrilio.hearts.utils;

import android.content.Context;
import android.content.res.Configuration;

import com.obrilio.hearts.R;

public class ScreenUtils {

    public static boolean isLandscapeScreen(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isTablet(Context context) {
        return context.getResources().getBoolean(R.bool.isTablet);
    }
}
