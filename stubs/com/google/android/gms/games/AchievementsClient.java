// Stand-in for Play Games' AchievementsClient (no Play Games service here): each reveal is written to the log.
package com.google.android.gms.games;

import android.util.Log;

public class AchievementsClient {
    public void reveal(String achievementId) {
        Log.i("AchievementsClient", "reveal " + achievementId);
    }
}
