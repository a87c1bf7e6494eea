/*
 * Opens SetRingToneActivity for one RingModel and watches its side effects through Robolectric
 * shadows. These are permission requests and started activities on the activity, insert statements
 * on the content resolver, files under external storage and the default sound Uris. Permission
 * answers are fed by calling onRequestPermissionsResult directly. That runs the base class logic,
 * which ends in either onPermissionsGranted or the denied toast.
 */
package com.quaneria.oldbollywoodringtones.oldisgold.bollywoodringtone.mobileringtone.hindiringtones.ringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcel;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;

import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The set screen: its permissions, the three ways to set a ringtone, and RingtoneUtil's rules. */
@RunWith(RobolectricTestRunner.class)
public class SetRingToneActivityTest {
    /**
     * Order matters, because the request is compared as a list against this array.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Before
    public void deviceHasMediaInfo() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private static SetRingToneActivity open(String name) {
        // The screen reads its ringtone from the Intent built by its own getIntent factory.
        return Robolectric.buildActivity(SetRingToneActivity.class,
                SetRingToneActivity.getIntent(RuntimeEnvironment.getApplication(), new RingModel(name, false))).setup().get();
    }

    private static SetRingToneActivity openGranted(String name) {
        // Granting before setup means requestAppPermissions finds every permission held and calls
        // onPermissionsGranted with no prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        return open(name);
    }

    @Test
    public void asksForStorageThenOpensTheWriteSettingsScreen() {
        // The user has not let the app write system settings.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(AppOpsManager.class)).setMode(
                AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), RuntimeEnvironment.getApplication().getPackageName(), AppOpsManager.MODE_ERRORED);
        SetRingToneActivity screen = open("Old Song");
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Arrays.asList(STORAGE), Arrays.asList(request.requestedPermissions));
        // Clears anything started during setup, so the next read sees only what the grant starts.
        shadowOf(screen).clearNextStartedActivities();

        // Both results granted makes allGranted true, so onPermissionsGranted runs; with settings
        // not writable, it opens the write-settings page for this package.
        screen.onRequestPermissionsResult(request.requestCode, STORAGE,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, next.getAction());
        assertEquals("package:" + screen.getPackageName(), next.getDataString());
    }

    @Test
    public void grantedWithWritableSettingsOpensNothing() {
        SetRingToneActivity screen = openGranted("Old Song");
        // Without the app-op change above, writing settings is allowed, so the grant path starts
        // nothing.
        assertNull(shadowOf(screen).getLastRequestedPermission());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void deniedShowsTheFeedback() {
        SetRingToneActivity screen = open("Old Song");
        shadowOf(screen).clearNextStartedActivities();
        screen.onRequestPermissionsResult(shadowOf(screen).getLastRequestedPermission().requestCode, STORAGE,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals(screen.getString(R.string.all_permissions_denied_feedback), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    private static void assertSetAs(int buttonId, String prefix, String flag, int type) {
        SetRingToneActivity screen = openGranted("Mere Sapne");
        screen.findViewById(buttonId).performClick();

        // The copy's name is the prefix, then _type_, then the ringtone name lower-cased with
        // spaces as underscores, so Mere Sapne with prefix ringtone gives
        // aringtone/ringtone_type_mere_sapne.mp3.
        File copy = new File(Environment.getExternalStorageDirectory(), "aringtone/" + prefix + "_type_mere_sapne.mp3");
        // A non-zero length shows the asset's bytes were really written, not just an empty file
        // created.
        assertTrue(copy.length() > 0);
        ShadowContentResolver resolver = shadowOf(screen.getContentResolver());
        ContentValues values = resolver.getInsertStatements().get(0).getContentValues();
        assertEquals(copy.getAbsolutePath(), values.getAsString(MediaStore.MediaColumns.DATA));
        for (String each : new String[]{MediaStore.Audio.Media.IS_RINGTONE, MediaStore.Audio.Media.IS_NOTIFICATION, MediaStore.Audio.Media.IS_ALARM}) {
            // Only the chosen flag may be present; the other two keys must be absent rather than
            // set false. The key doubles as the failure message.
            assertEquals(each, each.equals(flag), values.containsKey(each));
        }
        Uri table = MediaStore.Audio.Media.getContentUriForPath(copy.getAbsolutePath());
        // The default Uri must point at a row inside the audio table for that path, which the
        // trailing slash checks.
        assertTrue(RingtoneManager.getActualDefaultRingtoneUri(screen, type).toString().startsWith(table + "/"));
    }

    @Test
    public void setsTheRingtone() {
        assertSetAs(R.id.set_ringtone_tv, "ringtone", MediaStore.Audio.Media.IS_RINGTONE, RingtoneManager.TYPE_RINGTONE);
    }

    @Test
    public void setsTheNotificationSound() {
        assertSetAs(R.id.set_notif_tv, "notification", MediaStore.Audio.Media.IS_NOTIFICATION, RingtoneManager.TYPE_NOTIFICATION);
    }

    @Test
    public void setsTheAlarmSound() {
        assertSetAs(R.id.set_alarm_tone_tv, "alarm", MediaStore.Audio.Media.IS_ALARM, RingtoneManager.TYPE_ALARM);
    }

    @Test
    public void theInterstitialLoadingOrFailingSetsNothingWithoutATap() {
        SetRingToneActivity screen = openGranted("Mere Sapne");
        // Fires both ad callbacks by hand; neither may insert media or change a default sound.
        screen.interstitial.getAdListener().onAdLoaded();
        screen.interstitial.getAdListener().onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
        assertTrue(shadowOf(screen.getContentResolver()).getInsertStatements().isEmpty());
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(screen, RingtoneManager.TYPE_RINGTONE));
    }

    @Test
    public void aMissingAssetRegistersNothing() {
        // No asset has this name, so the copy fails and the click must leave the content store and
        // the alarm default untouched.
        SetRingToneActivity screen = openGranted("No Such Tone");
        screen.findViewById(R.id.set_alarm_tone_tv).performClick();
        assertTrue(shadowOf(screen.getContentResolver()).getInsertStatements().isEmpty());
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(screen, RingtoneManager.TYPE_ALARM));
    }

    @Test
    public void backArrowClosesTheScreen() {
        SetRingToneActivity screen = openGranted("Old Song");
        screen.findViewById(R.id.left_ib).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void ringModelSurvivesAParcel() {
        Parcel parcel = Parcel.obtain();
        new RingModel("Old Song", true).writeToParcel(parcel, 0);
        // Rewinds to the start so that reading begins where writing did.
        parcel.setDataPosition(0);
        RingModel back = RingModel.CREATOR.createFromParcel(parcel);
        assertEquals("Old Song", back.name);
        assertTrue(back.isPlaying);
    }
}
