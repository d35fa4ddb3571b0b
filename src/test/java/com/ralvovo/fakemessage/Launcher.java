/*
 * Locates the launcher activity by querying the package manager with a main/launcher intent rather
 * than naming a class, so the manifest alone decides what starts. The activity is then built and
 * run through its whole lifecycle. The main looper is drained so that layout and posted work
 * finish. Finally the decor view is drawn into an Android bitmap, and its pixels are copied into
 * an AWT image that ImageIO can encode.
 */
package com.ralvovo.fakemessage;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, with Robolectric as its host: resolves the manifest's launcher activity, starts
 * it and writes a picture of its window to target/start.png. Run by the README's start command;
 * its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.ralvovo.fakemessage");
        // resolveActivity returns null when nothing in this package declares both the MAIN action
        // and the LAUNCHER category, which the next assertion turns into a readable failure.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertNotNull("the manifest names no launcher activity", launcher);
        // Making the intent explicit gives the activity the same component-bearing intent a home
        // screen would send.
        intent.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        // asSubclass fails with a ClassCastException if the resolved class is not an Activity.
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Posted tasks such as the first layout pass run here; before this the decor view can
        // still measure zero.
        shadowOf(Looper.getMainLooper()).idle();
        View window = activity.getWindow().getDecorView();
        // A zero width would make Bitmap.createBitmap throw, so this check also guards the drawing
        // below.
        assertTrue("the launcher activity did not come up", !activity.isFinishing() && window.isShown() && window.getWidth() > 0);

        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // Stride equals the width, so rows are packed end to end; a 1080x1920 window fills
        // 2,073,600 ARGB ints, the same packing TYPE_INT_ARGB expects.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        BufferedImage image = new BufferedImage(bitmap.getWidth(), bitmap.getHeight(), BufferedImage.TYPE_INT_ARGB);
        image.setRGB(0, 0, bitmap.getWidth(), bitmap.getHeight(), pixels, 0, bitmap.getWidth());
        File png = new File("target/start.png");
        ImageIO.write(image, "png", png);
        System.out.println("Started " + launcher.activityInfo.name + "; its window is in " + png.getAbsolutePath());
    }
}
