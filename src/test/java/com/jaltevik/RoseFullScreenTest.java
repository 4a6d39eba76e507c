package com.jaltevik;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RoseFullScreenTest {

    private ActivityController<RoseFullScreen> build(int image) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoseFullScreen.class);
        intent.putExtra("image", image);
        return Robolectric.buildActivity(RoseFullScreen.class, intent);
    }

    private static int resId(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheImageAndTheThreeIcons() {
        // Checked once created, before Glide's own load of the same image replaces the drawable.
        RoseFullScreen activity = build(R.drawable.loader).create().get();
        assertEquals(R.drawable.loader, resId(activity.LargeImage));
        assertEquals(R.drawable.ic_save_black_24dp, resId(activity.save));
        assertEquals(R.drawable.ic_share_black_24dp, resId(activity.share));
        assertEquals(R.drawable.ic_wallpaper_black_24dp, resId(activity.setwallpaper));
    }
}
