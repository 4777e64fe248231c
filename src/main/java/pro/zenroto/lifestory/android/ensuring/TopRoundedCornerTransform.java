/*
 * A Picasso transformation that draws the source twice into a new bitmap of the same size through
 * one path rounded only at the top. The first pass fills the path with the background colour; the
 * second paints the image over it through a bitmap shader. key encodes both settings, so Picasso's
 * cache tells differently configured transforms apart.
 */
package pro.zenroto.lifestory.android.ensuring;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Rounds the two top corners of an image by a radius given in dp; the image lies on a background
 * of the given colour, which shows through its transparent parts.
 */
public class TopRoundedCornerTransform implements Transformation {

    private final float radius;
    private final int color;

    public TopRoundedCornerTransform(Context context, int radiusDp, int color) {
        // Radius converted from dp to pixels once, using the screen density; e.g. 8 dp at density
        // 2 gives 16 px.
        this.radius = radiusDp * context.getResources().getDisplayMetrics().density;
        this.color = color;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Path shape = new Path();
        // The eight radii are x/y pairs for top-left, top-right, bottom-right and bottom-left, so
        // only the first four round the top corners.
        shape.addRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()),
                new float[]{radius, radius, radius, radius, 0, 0, 0, 0}, Path.Direction.CW);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        canvas.drawPath(shape, paint);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Reset to opaque so that the alpha of the background colour does not fade the image drawn
        // by the shader.
        paint.setAlpha(255);
        canvas.drawPath(shape, paint);
        // Picasso expects the source to be recycled when a different bitmap is returned.
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        // Radius and colour are both part of the key, so a cached result is never reused for other
        // settings.
        return "top_rounded_" + radius + "_" + color;
    }
}
