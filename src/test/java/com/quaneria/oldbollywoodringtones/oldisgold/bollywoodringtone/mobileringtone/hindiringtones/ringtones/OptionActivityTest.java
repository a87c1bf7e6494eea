/*
 * Opens OptionActivity with Robolectric and checks each menu row by the Intent it starts, read
 * from the shadow's queue of started activities. The exit tests go through the real back press and
 * the dialog it shows. The store tests switch Robolectric to resolving activities, so the fallback
 * path can be seen.
 */
package com.quaneria.oldbollywoodringtones.oldisgold.bollywoodringtone.mobileringtone.hindiringtones.ringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPackageManager;

/** The home menu: each row, the exit question and the interstitial. */
@RunWith(RobolectricTestRunner.class)
public class OptionActivityTest {
    private OptionActivity menu;

    @Before
    public void openMenu() {
        menu = Robolectric.setupActivity(OptionActivity.class);
    }

    private Intent click(int rowId) {
        menu.findViewById(rowId).performClick();
        // Returns null if the click started nothing, so any later call on the result fails with a
        // NullPointerException.
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void ringtonesRowOpensTheList() {
        assertEquals(MainActivity.class.getName(), click(R.id.ringtones_tv).getComponent().getClassName());
    }

    @Test
    public void shareRowOffersTheRecommendation() {
        Intent chooser = click(R.id.share_app_tv);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share Intent in EXTRA_INTENT, so the checks read that inner
        // one.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Bollywood Ringtones", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Let me recommend you this application"));
    }

    @Test
    public void rateUsRowOpensTheStorePage() {
        Intent view = click(R.id.rate_us_tv);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("market://details?id=" + menu.getPackageName(), view.getDataString());
    }

    @Test
    public void moreAppsRowSearchesThePublisher() {
        // The publisher name goes into the query as it stands, space included.
        assertEquals("market://search?q=pub:Sample Publisher", click(R.id.more_apps_tv).getDataString());
    }

    @Test
    public void withNoStoreAppTheRowsOpenTheWebPages() {
        // With this on, startActivity throws ActivityNotFoundException when no activity matches,
        // so market links fail as if no store app were installed.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("browser", "browser.Main");
        ShadowPackageManager packages = shadowOf(menu.getPackageManager());
        packages.addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        // Implicit startActivity only matches filters that carry CATEGORY_DEFAULT, so the fake
        // browser needs it to receive the http fallback.
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        packages.addIntentFilterForActivity(browser, web);

        assertEquals("http://play.google.com/store/apps/details?id=" + menu.getPackageName(), click(R.id.rate_us_tv).getDataString());
        assertEquals("http://play.google.com/store/apps/developer?id=Sample Publisher", click(R.id.more_apps_tv).getDataString());
    }

    @Test
    public void privacyRowIsUnderlinedAndOpensTheLink() {
        TextView privacy = menu.findViewById(R.id.privacy_tv);
        // Tests the underline bit alone, so other paint flags may be set too.
        assertTrue((privacy.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        Intent view = click(R.id.privacy_tv);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(menu.getString(R.string.privacy_link), view.getDataString());
    }

    private void answerExitDialog(int button) {
        menu.onBackPressed();
        // Idling lets queued main-thread work run, so the dialog is showing before getLatestDialog
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to exit from the app?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // A back press alone must not close the menu; only an answer may.
        assertFalse(menu.isFinishing());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backAsksAndYesStopsThePreviewAndCloses() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Needs old_song.mp3 among the test assets, because if openFd fails, playFile only logs
        // and the next assertion fails.
        Utility.playFile(menu, "old_song.mp3", MPlayerSingleTon.getPlayerInstance());
        assertTrue(MPlayerSingleTon.getPlayerInstance().isPlaying());

        answerExitDialog(AlertDialog.BUTTON_POSITIVE);
        // Yes releases the shared player and clears the field, and it also finishes the menu.
        assertNull(MPlayerSingleTon.mMediaPlayer);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void backThenNoLeavesTheMenuOpen() {
        answerExitDialog(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(menu.isFinishing());
    }

    @Test
    public void requestsTheInterstitialWhenOpened() {
        assertEquals(menu.getString(R.string.full_ad_unit), menu.interstitial.getAdUnitId());
        // Loading must already be under way right after setup, before any user action.
        assertTrue(menu.interstitial.isLoading());
    }
}
