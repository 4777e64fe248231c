/*
 * Picasso transformation that scales and crops a bitmap to a fixed size, placing the crop window
 * around the faces that Android's FaceDetector finds. transform works out the scale and window
 * size, asks findFacesCenter for a centre, clamps the window inside the image and builds the
 * result in one createBitmap call.
 */
package pro.zenroto.lifestory.android.view.face_centering;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.media.FaceDetector;

import com.squareup.picasso.Transformation;

/**
 * Crops an image to width x height like a centre crop, but centred on the faces found in it; an
 * image without faces is cropped around its centre.
 */
public class FaceCenterCrop implements Transformation {

    private static final int MAX_FACES = 5;

    private final int width;
    private final int height;

    public FaceCenterCrop(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        // The larger ratio makes the scaled image cover the target, e.g. 1000x500 into 200x200
        // gives 0.4, so a 500x500 window is cut and scaled to 200x200.
        float scale = Math.max((float) width / source.getWidth(), (float) height / source.getHeight());
        int cropWidth = Math.min(source.getWidth(), Math.round(width / scale));
        int cropHeight = Math.min(source.getHeight(), Math.round(height / scale));
        PointF center = findFacesCenter(source);
        // Clamping keeps the window inside the source, e.g. a face centre at x 100 gives -150,
        // which is clamped to 0.
        int left = clamp(Math.round(center.x - cropWidth / 2f), source.getWidth() - cropWidth);
        int top = clamp(Math.round(center.y - cropHeight / 2f), source.getHeight() - cropHeight);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        Bitmap result = Bitmap.createBitmap(source, left, top, cropWidth, cropHeight, matrix, true);
        if (result != source) {
            // Picasso's Transformation contract has the source recycled whenever a different
            // bitmap is returned; createBitmap may hand back the source itself.
            source.recycle();
        }
        return result;
    }

    private static int clamp(int value, int max) {
        return Math.max(0, Math.min(max, value));
    }

    /**
     * The mean of the eye midpoints of the faces found, or the image centre.
     */
    private static PointF findFacesCenter(Bitmap source) {
        PointF center = new PointF(source.getWidth() / 2f, source.getHeight() / 2f);
        // The detector needs an RGB_565 bitmap of even width.
        int evenWidth = source.getWidth() & ~1;
        if (evenWidth == 0) {
            return center;
        }
        Bitmap even = Bitmap.createBitmap(source, 0, 0, evenWidth, source.getHeight());
        Bitmap rgb565 = even.copy(Bitmap.Config.RGB_565, false);
        FaceDetector.Face[] faces = new FaceDetector.Face[MAX_FACES];
        int found = new FaceDetector(evenWidth, source.getHeight(), MAX_FACES).findFaces(rgb565, faces);
        if (even != source) {
            even.recycle();
        }
        rgb565.recycle();
        if (found > 0) {
            PointF point = new PointF();
            float x = 0;
            float y = 0;
            for (int i = 0; i < found; i++) {
                faces[i].getMidPoint(point);
                x += point.x;
                y += point.y;
            }
            // E.g. faces at (100, 80) and (300, 120) give (200, 100).
            center.set(x / found, y / found);
        }
        return center;
    }

    @Override
    public String key() {
        // Picasso caches results by key, so the size is part of it to keep crops of different
        // sizes apart.
        return "face_center_crop_" + width + "x" + height;
    }
}
