/*
 * Drives MainActivity through Robolectric. Each test opens the list fresh, reads rows through the
 * RecyclerView's layout manager and checks drawables by the resource id they were created from.
 * The preview player is a static singleton, so it is reset before each test and inspected directly
 * to see what the screen did to it.
 */
package com.quaneria.oldbollywoodringtones.oldisgold.bollywoodringtone.mobileringtone.hindiringtones.ringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The ringtone list: its rows, their colours, the preview and the way to the set screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity list;
    private RecyclerView rows;

    @Before
    public void openList() {
        // Every data source reports 1000 ms of media and no preparation delay, so the shadow
        // player can prepare and play any asset.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The static player survives from one test to the next; clearing it keeps one test's
        // playback from leaking into the next.
        MPlayerSingleTon.mMediaPlayer = null;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        list = controller.get();
        rows = list.findViewById(R.id.recycler_view);
    }

    private View row(int position) {
        // Runs pending main-thread work so the list has laid out and applied earlier clicks before
        // a row is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // findViewByPosition gives null for rows that are not laid out; the h1200dp qualifier
        // makes the screen tall enough for every row to be laid out.
        return rows.getLayoutManager().findViewByPosition(position);
    }

    private static int resId(android.graphics.drawable.Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    private int icon(int position) {
        return resId(((ImageView) row(position).findViewById(R.id.player_img_view)).getDrawable());
    }

    private void tapIcon(int position) {
        row(position).findViewById(R.id.player_img_view).performClick();
    }

    @Test
    public void showsEveryRingtoneInOrderWithTheRowColourRule() {
        assertEquals(list.getString(R.string.app_name), ((TextView) list.findViewById(R.id.title_tv)).getText().toString());
        assertEquals(View.GONE, list.findViewById(R.id.adView).getVisibility());
        String[] names = list.getResources().getStringArray(R.array.ringtone_arr);
        assertEquals(names.length, rows.getAdapter().getItemCount());
        // Positions 0 to 7 take every branch of the rule: 0, 1, then brown, pink (3), yellow (4),
        // cyan (5), pink (6), light blue (7).
        int[] backgrounds = {R.drawable.bg_orange, R.drawable.bg_green, R.drawable.bg_brown, R.drawable.bg_pink,
                R.drawable.bg_yellow, R.drawable.bg_cyan, R.drawable.bg_pink, R.drawable.bg_lt_blue};
        // These arrays hold eight entries indexed by row, so the loop expects ringtone_arr to have
        // at most eight names.
        int[] circles = {R.drawable.bg_circle_orange, R.drawable.bg_circle_green, R.drawable.bg_circle_brown,
                R.drawable.bg_circle_pink, R.drawable.bg_circle_yellow, R.drawable.bg_circle_cyan,
                R.drawable.bg_circle_pink, R.drawable.bg_circle_lt_blue};
        for (int i = 0; i < names.length; i++) {
            View row = row(i);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.ring_name_tv)).getText().toString());
            assertEquals(R.drawable.ic_play, icon(i));
            assertEquals(backgrounds[i], resId(row.findViewById(R.id.row_sub_rl).getBackground()));
            assertEquals(circles[i], resId(row.findViewById(R.id.player_img_view).getBackground()));
        }
    }

    @Test
    public void backArrowClosesTheList() {
        list.findViewById(R.id.left_ib).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void tappingIconsPlaysStopsAndSwitchesThePreview() {
        tapIcon(0);
        assertTrue(MPlayerSingleTon.getPlayerInstance().isPlaying());
        assertEquals(R.drawable.ic_pause, icon(0));

        tapIcon(0);
        assertFalse(MPlayerSingleTon.getPlayerInstance().isPlaying());
        assertEquals(R.drawable.ic_play, icon(0));

        // Row 0 is playing again when row 1 is tapped, so the switch must both reset row 0's icon
        // and keep a player running for row 1.
        tapIcon(0);
        tapIcon(1);
        assertTrue(MPlayerSingleTon.getPlayerInstance().isPlaying());
        assertEquals(R.drawable.ic_play, icon(0));
        assertEquals(R.drawable.ic_pause, icon(1));
    }

    @Test
    public void leavingOrComingBackStopsThePreview() {
        tapIcon(3);
        controller.pause();
        // Pausing releases the shared player and nulls the field rather than only stopping it, and
        // it also resets the row's icon.
        assertNull(MPlayerSingleTon.mMediaPlayer);
        assertEquals(R.drawable.ic_play, icon(3));

        tapIcon(3);
        assertTrue(MPlayerSingleTon.getPlayerInstance().isPlaying());
        controller.resume();
        // Resuming stops a preview that was started after the pause, so the screen never comes
        // back playing.
        assertFalse(MPlayerSingleTon.getPlayerInstance().isPlaying());
    }

    @Test
    public void choosingARowOpensTheSetScreenWithItsRingtone() {
        row(2).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(SetRingToneActivity.class.getName(), next.getComponent().getClassName());
        RingModel model = next.getParcelableExtra(SetRingToneActivity.RING_MODEL_EXTRA);
        // Expects the third name in ringtone_arr to be this one; the RingModel travels as a
        // Parcelable extra.
        assertEquals("Evening Flute", model.name);
    }
}
