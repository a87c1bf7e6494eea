/*
 * Starts the system image picker or video camera and records the caller's starter code. On return
 * it copies the chosen content to a fixed file in the cache folder and then calls the matching
 * abstract hook. A cancel, a missing Uri and a copy failure all end in onMediaPickCanceled. A
 * connectivity receiver lives only between onResume and onPause and turns each broadcast into a
 * boolean for onNetworkConnectionChanged.
 */
package com.zenvanix.utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.quaneria.oldbollywoodringtones.oldisgold.bollywoodringtone.mobileringtone.hindiringtones.ringtones.RuntimePermissionsActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Base of screens that pick an image or capture a video. The starterCode given to pickImage or
 * captureVideo comes back with the result, so one screen can tell its pickers apart. While the
 * screen is shown, connectivity changes reach onNetworkConnectionChanged.
 */
public abstract class MediaPickerActivity extends RuntimePermissionsActivity {
    /**
     * These are request codes for startActivityForResult. A subclass must use other codes for its
     * own requests, because results with any other code are passed over here.
     */
    private static final int PICK_IMAGE = 301;
    private static final int CAPTURE_VIDEO = 302;

    /**
     * A single slot: starting a second pick before the first returns overwrites it, and both
     * results then report the newer code.
     */
    private int mStarterCode;

    private final BroadcastReceiver mConnectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            NetworkInfo info = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            // True only when an active network exists and is connected; having no active network
            // counts as offline.
            onNetworkConnectionChanged(info != null && info.isConnected());
        }
    };

    protected abstract void onSingleImageSelected(int starterCode, File fileUri, String imagPath, Bitmap bitmap);

    protected abstract void onVideoCaptured(int starterCode, String videoPath);

    protected abstract void onMediaPickCanceled(int starterCode, int reqCode);

    public void onNetworkConnectionChanged(boolean isConnected) {
    }

    /**
     * Called by a subclass once connectivity is back, to reload what it shows.
     */
    protected void refreshOnConnected() {
    }

    public void pickImage(int starterCode) {
        mStarterCode = starterCode;
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
    }

    public void captureVideo(int starterCode) {
        mStarterCode = starterCode;
        startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), CAPTURE_VIDEO);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and dropped in onPause, so the two calls stay balanced and no callback
        // arrives while the screen is hidden.
        registerReceiver(mConnectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(mConnectivityReceiver);
    }

    /**
     * The picked media is copied into the cache folder, so the hooks get a file of the app's own.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGE && requestCode != CAPTURE_VIDEO) {
            return;
        }
        // A result other than RESULT_OK, no Intent, or an Intent without a Uri is treated as a
        // cancel; the request code tells the hook which picker it was.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            onMediaPickCanceled(mStarterCode, requestCode);
            return;
        }
        try {
            if (requestCode == PICK_IMAGE) {
                File file = copyToCache(data.getData(), "picked_image");
                // BitmapFactory.decodeFile gives null for content it cannot decode, and that null
                // is passed on as the bitmap.
                onSingleImageSelected(mStarterCode, file, file.getAbsolutePath(), BitmapFactory.decodeFile(file.getAbsolutePath()));
            } else {
                onVideoCaptured(mStarterCode, copyToCache(data.getData(), "captured_video").getAbsolutePath());
            }
        } catch (IOException e) {
            Log.e("tag", "Exception in onActivityResult() " + e.toString());
            onMediaPickCanceled(mStarterCode, requestCode);
        }
    }

    private File copyToCache(Uri uri, String name) throws IOException {
        // Fixed names mean the file handed to a hook is replaced by the next pick of the same
        // kind.
        File file = new File(getCacheDir(), name);
        InputStream in = getContentResolver().openInputStream(uri);
        OutputStream out = new FileOutputStream(file);
        byte[] buffer = new byte[1024];
        int read;
        // read returns -1 at the end, so 2500 bytes copy as 1024, then 1024, then 452.
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        in.close();
        out.close();
        return file;
    }
}
