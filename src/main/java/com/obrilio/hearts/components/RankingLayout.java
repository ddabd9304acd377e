/*
 * Keeps the four totals passed to sendValues until show inflates the table into the given
 * container, replacing whatever the container held. Names fill in seat order: the player's is
 * copied from the screen's own name view, the competitors' are read from preferences.
 */
package com.obrilio.hearts.components;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obrilio.hearts.HeartsActivity;
import com.obrilio.hearts.R;
import com.obrilio.hearts.utils.PreferencesUtils;

/**
 * The ranking table over the game: the four players' names and total points. A tap closes it.
 */
public class RankingLayout {
    /**
     * Index i of both arrays is seat i, as in points.
     */
    private static final int[] nameIds = {R.id.ownPlayerNameTV, R.id.firstPlayerNameTV, R.id.secondPlayerNameTV, R.id.thirdPlayerNameTV};
    private static final int[] pointIds = {R.id.ownTotalPointTV, R.id.firstCompetitorTotalPointTV, R.id.secondCompetitorTotalPointTV, R.id.thirdCompetitorTotalPointTV};

    private final HeartsActivity activity;
    private final FrameLayout container;
    private final int[] points = new int[4];

    public RankingLayout(HeartsActivity activity, FrameLayout container) {
        this.activity = activity;
        this.container = container;
    }

    /**
     * Only stores the totals; show must follow to display them, and before any call every total
     * reads 0.
     */
    public void sendValues(int ownPoint, int firstCompPoint, int secondCompPoint, int thirdCompPoint) {
        points[0] = ownPoint;
        points[1] = firstCompPoint;
        points[2] = secondCompPoint;
        points[3] = thirdCompPoint;
    }

    public void show() {
        // Clearing first keeps at most one table in the container.
        container.removeAllViews();
        View view = LayoutInflater.from(activity).inflate(R.layout.ranking_layout, container, false);
        // Read from the on-screen view, so the table repeats whichever name the screen currently
        // shows.
        CharSequence[] names = {((TextView) activity.findViewById(R.id.ownNameTV)).getText(),
                PreferencesUtils.getPreferredFirstCompName(activity),
                PreferencesUtils.getPreferredSecondCompName(activity),
                PreferencesUtils.getPreferredThirdCompName(activity)};
        for (int i = 0; i < 4; i++) {
            ((TextView) view.findViewById(nameIds[i])).setText(names[i]);
            ((TextView) view.findViewById(pointIds[i])).setText(String.valueOf(points[i]));
        }
        view.setOnClickListener(v -> container.removeAllViews());
        container.addView(view);
    }
}
