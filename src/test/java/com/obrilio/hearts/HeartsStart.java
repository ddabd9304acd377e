/*
 * Drives one launch of the game under Robolectric and reports what the first screen shows. The
 * launcher is set up first, and the intent it records as started is replayed to build
 * HeartsActivity, so the game screen gets whatever the launcher put in that intent. The main
 * looper is then run for a while before the seat labels, the shown hand and a drawing of the
 * window are read.
 */
package com.obrilio.hearts;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as a user would, under Robolectric: the launcher, then the game screen it opens.
 * Prints what the screen shows and saves a picture of it to target/hearts.png. Run it with
 * mvn test -Dtest=HeartsStart (the README's start command); the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HeartsStart {
    /**
     * Indexed by card number: rank is card % 13 and suit is card / 13, so card 38 gives RANKS[12]
     * and SUITS[2], the ace of spades.
     */
    private static final String[] RANKS = {"2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K", "A"};
    private static final String[] SUITS = {"clubs", "diamonds", "spades", "hearts"};

    @Test
    public void start() throws Exception {
        // Picasso takes its context from this provider, so it is registered before any screen is
        // built.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Robolectric.buildActivity(StartActivity.class).setup();
        // Robolectric only records the launcher's startActivity call, so the recorded intent is
        // taken here and used to build the game screen by hand.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        HeartsActivity activity = Robolectric.buildActivity(HeartsActivity.class, started).setup().get();
        // Twenty rounds of a real 50 ms sleep plus 100 ms of simulated looper time (2 s in all)
        // let work on other threads progress and delayed main-thread tasks run before the screen
        // is read.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        // Name and point label ids in seat order: own seat first, then the three competitors.
        int[][] players = {{R.id.ownNameTV, R.id.ownPointTV}, {R.id.firstCompetitorNameTV, R.id.firstCompetitorPointTV},
                {R.id.secondCompetitorNameTV, R.id.secondCompetitorPointTV}, {R.id.thirdCompetitorNameTV, R.id.thirdCompetitorPointTV}};
        for (int[] player : players) {
            System.out.println(((TextView) activity.findViewById(player[0])).getText() + ": "
                    + ((TextView) activity.findViewById(player[1])).getText() + " points");
        }
        StringBuilder cards = new StringBuilder("Your cards:");
        ViewGroup game = activity.getBaseHeartsGame();
        for (int i = 0; i < game.getChildCount(); i++) {
            View child = game.getChildAt(i);
            // Only visible image views carrying a tag are taken as cards of the hand; the tag
            // holds the card number.
            if (child instanceof ImageView && child.getTag() != null && child.getVisibility() == View.VISIBLE) {
                int card = (Integer) child.getTag();
                cards.append(' ').append(RANKS[card % 13]).append(" of ").append(SUITS[card / 13]).append(',');
            }
        }
        // Drops the trailing comma; with no card it cuts the colon of the heading instead.
        System.out.println(cards.substring(0, cards.length() - 1));

        View window = activity.getWindow().getDecorView();
        // A zero width or height, as when the window was never laid out, makes createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        // The path is relative to the working directory, and the target folder must already exist.
        try (FileOutputStream out = new FileOutputStream("target/hearts.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the screen: target/hearts.png");
    }
}
