package com.obrilio.hearts.base;

import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.obrilio.hearts.HeartsActivity;

/**
 * What the game screen asks of a game: whether one is running and each seat's total points. Seat 0
 * is the player, 1 to 3 the competitors.
 */
public abstract class BaseHeartsGame extends FrameLayout {
    protected final HeartsActivity activity;
    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected final int[] totalPoints = new int[4];
    protected boolean gameResume;

    public BaseHeartsGame(HeartsActivity activity) {
        super(activity);
        this.activity = activity;
    }

    public boolean isGameResume() {
        return gameResume;
    }

    public int getOwnTotalPoint() {
        return totalPoints[0];
    }

    public int getFirstCompTotalPoint() {
        return totalPoints[1];
    }

    public int getSecondCompTotalPoint() {
        return totalPoints[2];
    }

    public int getThirdCompTotalPoint() {
        return totalPoints[3];
    }
}
