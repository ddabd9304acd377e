package com.obrilio.hearts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;

/** The launcher: opens the game screen with the display's size as the game area, then closes. */
public class StartActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics metrics = HeartsApplication.getMetrics(this);
        startActivity(new Intent(this, HeartsActivity.class)
                .putExtra("height", metrics.heightPixels)
                .putExtra("width", metrics.widthPixels));
        finish();
    }
}
