/*
 * Picasso transformation with no state, so a single shared instance serves every request. The key
 * "circle" keeps the circular results apart from plain images in Picasso's cache.
 */
package pro.zenroto.lifestory.android.ensuring;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Crops an image to the circle inscribed in its centre square; outside the circle is transparent.
 */
public class CircleTransform implements Transformation {

    private static final CircleTransform INSTANCE = new CircleTransform();

    public static CircleTransform instance() {
        return INSTANCE;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        // The side of the centre square, for example 200 for a 300x200 image.
        int size = Math.min(source.getWidth(), source.getHeight());
        // ARGB_8888 keeps the alpha channel, so the corners outside the circle stay transparent.
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // Shifts the source so that its centre square starts at the origin, for example by (-50,
        // 0) for 300x200.
        matrix.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        new Canvas(result).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        // Picasso expects the source to be recycled when a new bitmap is returned.
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        return "circle";
    }
}
