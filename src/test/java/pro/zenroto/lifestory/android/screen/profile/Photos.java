/*
 * Fakes the camera and gallery for the profile tests on top of Robolectric's shadows. mediaStore
 * installs MediaProvider under the media store authority and empties its shared static list of
 * file paths, so it must come before gallery, whose files are only listed from then on.
 * MediaProvider.call adds a row for each path the app asks it to scan and answers with that row's
 * content URI. camera later turns such a URI back into the path through the same list and writes
 * the picture there. picture makes the PNG bytes that camera and gallery write.
 */
package pro.zenroto.lifestory.android.screen.profile;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static org.robolectric.Shadows.shadowOf;

/**
 * The device's camera and gallery for the tests: pictures that they write, and the media store
 * that lists them (and that Android asks to scan the file a camera intent names).
 */
public final class Photos {
    private Photos() {
    }

    /** A plain picture of this colour (an Android colour int), as PNG. */
    public static byte[] picture(int color) throws IOException {
        // A 40 by 30 image; TYPE_INT_RGB drops the alpha byte of the ARGB colour int, so every
        // pixel keeps just its red, green and blue.
        BufferedImage picture = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 40; x++)
            for (int y = 0; y < 30; y++)
                picture.setRGB(x, y, color);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        ImageIO.write(picture, "png", png);
        return png.toByteArray();
    }

    /** Plays the camera the app started: takes a picture (these bytes) into the file it asked for. */
    public static File camera(Activity activity, byte[] picture) throws IOException {
        ShadowActivity.IntentForResult started;
        // past what else the app started for a result (the permission requests)
        do {
            // Each call takes the next recorded start, so starts skipped here are used up; running
            // out before a capture intent fails the test.
            started = shadowOf(activity).getNextStartedActivityForResult();
            if (started == null)
                throw new AssertionError("No camera was started");
        } while (!MediaStore.ACTION_IMAGE_CAPTURE.equals(started.intent.getAction()));
        Uri output = started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Android hands a camera a file's row in the media store in place of the file
        String file = "file".equals(output.getScheme()) ? output.getPath() : MediaProvider.files.get(Integer.parseInt(output.getLastPathSegment()));
        java.nio.file.Files.write(new File(file).toPath(), picture);
        // Reports success with an empty result Intent, so the app has to read the picture from the
        // file it named, not from the result.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        return new File(file);
    }

    /** A picture in the device's gallery (a file and its row in the media store). */
    public static File gallery(String name, int color) throws IOException {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), name);
        file.getParentFile().mkdirs();
        java.nio.file.Files.write(file.toPath(), picture(color));
        // Adding the path is what makes query list the picture; mediaStore clears the list, so
        // installing it after this would drop the file.
        MediaProvider.files.add(file.getPath());
        return file;
    }

    /** Installs the media store. */
    public static void mediaStore() {
        MediaProvider.files.clear();
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
    }

    /** The media store: its files by row, a new row for each file it is asked to scan. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Shared by all provider instances and by the static helpers; row numbers are indexes into
         * it, so it only grows until mediaStore clears it.
         */
        static final List<String> files = new ArrayList<>();

        @Override public boolean onCreate() {
            return true;
        }

        /**
         * Ignores method and extras: every call, even one repeating a path, appends arg as a new
         * row and answers with that row's URI.
         */
        @Override public Bundle call(String method, String arg, Bundle extras) {
            files.add(arg);
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, uri(files.size() - 1));
            return out;
        }

        /**
         * Ignores the URI, projection, selection and order: every path known so far comes back in
         * row order, each with the bucket "Camera".
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME});
            for (String file : files)
                cursor.addRow(new Object[]{file, "Camera"});
            return cursor;
        }

        /**
         * The row number becomes the last path segment, the part camera parses back into an index.
         */
        private static Uri uri(int row) {
            return MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath(String.valueOf(row)).build();
        }

        @Override public String getType(Uri uri) {
            return "image/*";
        }

        @Override public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
