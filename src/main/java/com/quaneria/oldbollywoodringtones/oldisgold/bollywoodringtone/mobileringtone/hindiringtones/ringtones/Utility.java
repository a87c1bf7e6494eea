/*
 * Feeds a range of an asset to a MediaPlayer and prepares and starts it synchronously; any
 * exception from opening, preparing or starting is caught and only logged.
 */
package com.quaneria.oldbollywoodringtones.oldisgold.bollywoodringtone.mobileringtone.hindiringtones.ringtones;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

public class Utility {

    /**
     * Plays an asset through the given player. A failure is logged and nothing plays.
     */
    public static void playFile(Context context, String assetName, MediaPlayer player) {
        try {
            AssetFileDescriptor afd = context.getAssets().openFd(assetName);
            // The player must be new or reset, because one that already holds a source throws
            // IllegalStateException here, and the catch only logs it.
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            player.prepare();
            player.start();
        } catch (Exception e) {
            Log.e("tag", "Exception in playFile() of " + assetName + " " + e.toString());
        }
    }
}
