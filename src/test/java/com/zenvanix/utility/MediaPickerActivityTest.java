/*
 * Drives a MediaPickerActivity subclass through Robolectric. Each pick or capture call starts an
 * intent for result, answer feeds a result back to that same intent, and the subclass's hooks log
 * what reached them. A second test sends connectivity broadcasts and checks that the picker
 * reports them only while resumed.
 */
package com.zenvanix.utility;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MediaPickerActivityTest {

    /** A caller's screen, as APISampleFormat is one: it notes each hook that is reached. */
    public static class Picker extends MediaPickerActivity {
        /**
         * Holds one entry per hook call, in arrival order; each test builds a new picker, so the
         * list starts empty.
         */
        final List<String> hooks = new ArrayList<>();

        @Override
        public void onPermissionsGranted(int requestCode) {
        }

        @Override
        protected void onSingleImageSelected(int starterCode, File fileUri, String imagPath, Bitmap bitmap) {
            // Records the starter code, the size of the file handed over, whether the path string
            // names that same file, and whether a bitmap was decoded.
            hooks.add("image " + starterCode + " " + fileUri.length() + " " + imagPath.equals(fileUri.getPath()) + " " + (bitmap != null));
        }

        @Override
        protected void onVideoCaptured(int starterCode, String videoPath) {
            hooks.add("video " + starterCode + " " + new File(videoPath).length());
        }

        @Override
        protected void onMediaPickCanceled(int starterCode, int reqCode) {
            hooks.add("cancel " + starterCode);
        }

        @Override
        public void onNetworkConnectionChanged(boolean isConnected) {
            hooks.add("connected " + isConnected);
        }
    }

    private final ActivityController<Picker> controller = Robolectric.buildActivity(Picker.class).setup();
    private final Picker picker = controller.get();

    /**
     * Answers the activity the picker most recently started for result; a null media array sends
     * no data intent, as a cancel does.
     */
    private void answer(int resultCode, byte[] media) {
        Intent data = null;
        if (media != null) {
            // The URI ends with the byte count, so the PNG and the three-byte answer are
            // registered under different URIs.
            Uri uri = Uri.parse("content://media/picked/" + media.length);
            shadowOf(picker.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(media));
            data = new Intent().setData(uri);
        }
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, resultCode, data);
    }

    @Test
    public void handsAPickedImageAVideoAndACancelToTheirHooks() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);

        picker.pickImage(7);
        // Peeking does not consume the started intent, so answer can still reply to it.
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(picker).peekNextStartedActivity().getAction());
        answer(Activity.RESULT_OK, png.toByteArray());
        picker.captureVideo(8);
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, shadowOf(picker).peekNextStartedActivity().getAction());
        answer(Activity.RESULT_OK, new byte[]{1, 2, 3});
        picker.pickImage(9);
        answer(Activity.RESULT_CANCELED, null);

        // The image file's size equals the PNG's byte count, and the video file holds the three
        // bytes sent, so both were copied whole.
        assertEquals(Arrays.asList("image 7 " + png.size() + " true true", "video 8 3", "cancel 9"), picker.hooks);
    }

    @Test
    public void reportsConnectivityChangesWhileShown() {
        picker.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Broadcasts are delivered on the main looper, so each send needs an idle before the hook
        // runs.
        shadowOf(Looper.getMainLooper()).idle();
        // With no active network the next broadcast reports false; Robolectric's default network
        // made the first one report true.
        shadowOf(picker.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        picker.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // Once paused, the picker stops reporting, so the third broadcast adds nothing.
        controller.pause();
        picker.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("connected true", "connected false"), picker.hooks);
    }
}
