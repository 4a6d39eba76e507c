/*
 * Drives RoseFullScreen under Robolectric, each test starting it with one drawable id in the
 * "image" extra and then tapping its save, share or wallpaper icon. Save and wallpaper go through
 * a confirm dialog that answer() clicks, after which a background task runs; awaitTask() pumps the
 * main looper until that task's onPostExecute hides savedialog. Results are read back from three
 * places: the external storage folder named after app_name, Robolectric's toast and
 * started-activity records, and the shadow WallpaperManager.
 */
package com.jaltevik;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class RoseFullScreenTest {

    /**
     * Only builds the controller, leaving the caller to choose how far through the lifecycle to
     * go.
     */
    private ActivityController<RoseFullScreen> build(int image) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoseFullScreen.class);
        intent.putExtra("image", image);
        return Robolectric.buildActivity(RoseFullScreen.class, intent);
    }

    /**
     * setup() runs create, start and resume, so the icons and their click listeners are live.
     */
    private RoseFullScreen open(int image) {
        return build(image).setup().get();
    }

    private static int resId(ImageView view) {
        // Reads which resource the view's current drawable was made from, so a later Glide load
        // that replaces the drawable changes the answer.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Taps the icon, then the given button of the confirm dialog that it opens. */
    private static void answer(View icon, int button) {
        icon.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Runs what the click posted to the main looper, so the task has been started before the
        // caller waits on it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the running task's onPostExecute has closed the shared progress dialog. */
    private static void awaitTask(RoseFullScreen activity) throws InterruptedException {
        // At most 500 passes of 10 ms, about five seconds, idling each pass so that the result
        // posted from the worker thread is delivered.
        for (int i = 0; i < 500 && activity.savedialog.isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(activity.savedialog.isShowing());
    }

    private static File folder() {
        return new File(Environment.getExternalStorageDirectory(),
                RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }

    private static File[] saved() {
        // listFiles gives null while the folder does not exist, and that is read as no files
        // saved.
        File[] files = folder().listFiles();
        return files == null ? new File[0] : files;
    }

    @Test
    public void showsTheImageAndTheThreeIcons() {
        // Checked once created, before Glide's own load of the same image replaces the drawable.
        RoseFullScreen activity = build(R.drawable.rose2).create().get();
        assertEquals(R.drawable.rose2, resId(activity.LargeImage));
        assertEquals(R.drawable.ic_save_black_24dp, resId(activity.save));
        assertEquals(R.drawable.ic_share_black_24dp, resId(activity.share));
        assertEquals(R.drawable.ic_wallpaper_black_24dp, resId(activity.setwallpaper));
    }

    @Test
    public void saveYesWritesTheImageAndShowsTheToast() throws Exception {
        RoseFullScreen activity = open(R.drawable.rose1);
        answer(activity.save, AlertDialog.BUTTON_POSITIVE);
        awaitTask(activity);

        File[] files = saved();
        assertEquals(1, files.length);
        // One to four digits then .png, for example 7.png or 1234.png.
        assertTrue(files[0].getName().matches("\\d{1,4}\\.png"));
        assertTrue(files[0].length() > 0);
        assertEquals("Download successful........", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveThatCannotWriteShowsTheFailureToast() throws Exception {
        // A plain file where the folder belongs, so no image can be written into it.
        assertTrue(folder().createNewFile());
        RoseFullScreen activity = open(R.drawable.rose1);
        answer(activity.save, AlertDialog.BUTTON_POSITIVE);
        awaitTask(activity);

        assertEquals("Faild To Download , Plz Check Application Permition.....",
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noInTheConfirmDialogDoesNothing() {
        RoseFullScreen activity = open(R.drawable.rose1);
        answer(activity.save, AlertDialog.BUTTON_NEGATIVE);

        // No task ran, so nothing was written, no progress dialog is up and no toast appeared.
        assertEquals(0, saved().length);
        assertFalse(activity.savedialog.isShowing());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void shareSendsAContentUriThatReadsBackTheWrittenFile() throws Exception {
        RoseFullScreen activity = open(R.drawable.rose3);
        // Share has no confirm dialog: the click starts the task directly.
        activity.share.performClick();
        awaitTask(activity);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.jaltevik"));

        // A content uri, not a file uri, is what the receiving app gets; reading it back through
        // the resolver must give the same bytes as the single saved file.
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.jaltevik.my.package.name.provider", uri.getAuthority());
        File[] files = saved();
        assertEquals(1, files.length);
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(Files.readAllBytes(files[0].toPath()), in.readAllBytes());
        }
    }

    @Test
    public void wallpaperYesHandsTheImageToWallpaperManager() throws Exception {
        RoseFullScreen activity = open(R.drawable.rose4);
        answer(activity.setwallpaper, AlertDialog.BUTTON_POSITIVE);
        awaitTask(activity);

        WallpaperManager manager = WallpaperManager.getInstance(activity);
        // The shadow records the bitmap set for the system wallpaper; null would mean the task
        // never handed one over.
        assertNotNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals("Set Wallpaper successful......", ShadowToast.getTextOfLatestToast());
    }
}
