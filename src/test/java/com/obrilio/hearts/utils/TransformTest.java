/*
 * Checks that both Picasso transformations crop a solid red bitmap to a 200-pixel circle,
 * whichever of its sides is longer.
 */
package com.obrilio.hearts.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.squareup.picasso.Transformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TransformTest {

    /**
     * The circle's side is the shorter source side, 200 for both 300 by 200 and 200 by 300.
     */
    private static void assertCircleOfSide200(Transformation transformation, int width, int height) {
        Bitmap source = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        Bitmap circle = transformation.transform(source);

        assertEquals(200, circle.getWidth());
        assertEquals(200, circle.getHeight());
        // The centre and a point near the middle of the top edge lie inside the circle; points
        // near two opposite corners lie outside and must be fully transparent.
        assertEquals(Color.RED, circle.getPixel(100, 100));
        assertEquals(Color.RED, circle.getPixel(100, 2));
        assertEquals(0, Color.alpha(circle.getPixel(2, 2)));
        assertEquals(0, Color.alpha(circle.getPixel(197, 197)));
    }

    @Test
    public void ovalTransformCropsAWideBitmapToACircle() {
        assertCircleOfSide200(new OvalTransform(), 300, 200);
    }

    @Test
    public void roundedTransformCropsATallBitmapToACircle() {
        assertCircleOfSide200(new RoundedTransform(), 200, 300);
    }
}
