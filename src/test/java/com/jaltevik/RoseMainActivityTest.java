/*
 * Checks the launcher grid under Robolectric. It binds six images, a tap starts RoseFullScreen
 * with that rose's id, and every third tap first shows an ad progress dialog and opens the image
 * three seconds later.
 */
package com.jaltevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RoseMainActivityTest {

    private RoseMainActivity activity;
    private RecyclerView grid;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(RoseMainActivity.class).setup().get();
        grid = activity.findViewById(R.id.rose_grid);
    }

    /** Taps the item at position and returns the activity that the tap started at once, if any. */
    private Intent tap(int position) {
        // Works only for positions with a bound view holder; all six are laid out after setup, as
        // the first test shows.
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Each call takes the next recorded intent off the queue, so null means this tap started
        // nothing at once.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void gridHoldsTheSixRoses() {
        assertEquals(6, grid.getAdapter().getItemCount());
        assertEquals(6, grid.getChildCount());
        for (int i = 0; i < 6; i++) {
            ImageView image = grid.getChildAt(i).findViewById(R.id.android_gridview_image);
            assertNotNull(image.getDrawable());
        }
    }

    @Test
    public void tapOpensThatImageFullScreen() {
        Intent intent = tap(1);
        assertEquals(RoseFullScreen.class.getName(), intent.getComponent().getClassName());
        assertEquals(R.drawable.rose2, intent.getIntExtra("image", 0));
    }

    @Test
    public void thirdTapShowsTheAdDialogAndOpensThatImageThreeSecondsLater() {
        assertNotNull(tap(0));
        assertNotNull(tap(1));
        // The third tap is counted: it starts nothing at once and shows the dialog instead.
        assertNull(tap(2));
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.AdDialogMessage), shadowOf(dialog).getMessage());

        // 2999 ms starts nothing and the next 1 ms does, so the delay is exactly 3000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2999));
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        // Position 2 holds rose3, so the delayed start keeps the tapped image.
        assertEquals(R.drawable.rose3, shadowOf(activity).getNextStartedActivity().getIntExtra("image", 0));
        assertFalse(dialog.isShowing());

        // the count starts over: the next tap opens at once
        assertNotNull(tap(3));
    }
}
