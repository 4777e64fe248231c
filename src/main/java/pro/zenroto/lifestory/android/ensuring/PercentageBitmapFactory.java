/*
 * Renders a square ARGB bitmap of size by size pixels in two passes with one shared stroke paint:
 * first a translucent track circle, then an arc coloured by getColor. The same clamp to 0..100 is
 * applied in both methods, so out-of-range input gives the colour and the sweep of the nearest
 * end.
 */
package pro.zenroto.lifestory.android.ensuring;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Draws the compatibility ring shown around an avatar: a faint full circle with an arc over it
 * that starts at the top and runs clockwise over the given percentage.
 */
public class PercentageBitmapFactory {

    private static final int TRACK_COLOR = 0x33000000;

    public static Bitmap create(int percent, int size, int strokeWidth) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        // Half of the stroke lies on each side of the path, so insetting the oval by half the
        // width keeps the whole ring inside the bitmap; e.g. size 100 and stroke 8 give an oval
        // from 4 to 96.
        float inset = strokeWidth / 2f;
        RectF oval = new RectF(inset, inset, size - inset, size - inset);
        paint.setColor(TRACK_COLOR);
        canvas.drawOval(oval, paint);
        paint.setColor(getColor(percent));
        // -90 degrees is the top of the oval; e.g. 25 sweeps 90 degrees, 150 sweeps the full 360
        // and -5 sweeps nothing.
        canvas.drawArc(oval, -90, 360 * Math.max(0, Math.min(100, percent)) / 100f, false, paint);
        return bitmap;
    }

    /**
     * From red at 0 % through orange and yellow to green at 100 %, dark enough for text on white.
     */
    public static int getColor(int percent) {
        // The hue runs from 0 to 120 degrees; e.g. 50 % gives hue 60.
        float hue = 1.2f * Math.max(0, Math.min(100, percent));
        return Color.HSVToColor(new float[]{hue, 0.9f, 0.75f});
    }
}
