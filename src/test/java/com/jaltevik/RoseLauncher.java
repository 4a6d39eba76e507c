/*
 * Runs RoseMainActivity once through setup, lets Glide's pending image loads arrive, renders the
 * decor view into a bitmap, writes it as PNG and then ends the activity's lifecycle.
 */
package com.jaltevik;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app in its host, Robolectric: takes RoseMainActivity through its lifecycle, draws its
 * window into target/rose-launcher.png and prints that path. The README's start command runs it;
 * its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoseLauncher {

    @Test
    public void start() throws Exception {
        ActivityController<RoseMainActivity> controller = Robolectric.buildActivity(RoseMainActivity.class).setup();
        // Glide decodes the images on its own threads and hands them to the main looper.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View window = controller.get().getWindow().getDecorView();
        // Width and height are known because setup() has laid the window out; ARGB_8888 keeps full
        // colour and alpha.
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        // Relative to the working directory; the write fails if no target folder exists there.
        File png = new File("target/rose-launcher.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen of RoseMainActivity: " + png);
        controller.pause().stop().destroy();
    }
}
