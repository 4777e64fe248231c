/*
 * Prints and draws the app's first screen. The class rule supplies a backend unless one is already
 * named, Launcher.launch brings up the front activity, and its window is laid out at 480 by 800 so
 * that shownTexts and draw see a screen of that size. Native graphics mode makes draw paint real
 * pixels, which are written as a PNG under target.
 */
package pro.zenroto.lifestory.android;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start (README): runs the app in Robolectric from its launcher, against the backend stand-in
 * in-process unless lifestory.api names a server, prints the texts of the screen that comes up and
 * writes a picture of it to target/start.png. Run by name only: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Started before Robolectric makes App for the test, and with it the manifest's receivers,
     * whose injection builds the ServerApi that reads lifestory.api.
     */
    @ClassRule
    public static final RunningBackend server = RunningBackend.unlessGiven();

    @Test
    public void start() throws Exception {
        System.out.println("Server: " + System.getProperty("lifestory.api") + ", " + System.getProperty("lifestory.socket"));
        Activity front = Launcher.launch();
        View screen = front.getWindow().getDecorView();
        // EXACTLY specs force 480 by 800 whatever size the views ask for; the decor view has no
        // size until it is measured and laid out by hand.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);

        System.out.println("Screen: " + front.getClass().getSimpleName());
        for (String text : Launcher.shownTexts(screen)) {
            System.out.println("  " + text);
        }

        // The bitmap has the same size as the layout, so the whole screen fits in the picture.
        Bitmap picture = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File png = new File("target/start.png");
        try (OutputStream out = new FileOutputStream(png)) {
            // The quality argument has no effect for PNG, which is lossless.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }
}
