/*
 * Copies a bundled asset audio file to a folder on external storage, registers the copy with the
 * MediaStore and makes it the device's default ringtone, notification sound or alarm. The only
 * public method, setRingToneAssets, hands straight to copyFile, which runs the steps in order:
 * recreate the folder, stream the asset out, read its duration with MediaPlayer, drop any
 * MediaStore row for that path, insert a new row flagged for the chosen type, then set it as
 * default through RingtoneManager. Failures are logged and swallowed, so callers get neither a
 * result nor an error.
 */
package com.quaneria.oldbollywoodringtones.oldisgold.bollywoodringtone.mobileringtone.hindiringtones.ringtones;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class RingtoneUtil {

    /**
     * The ringType argument is matched against these with equalsIgnoreCase and is also lower-cased
     * into the copied file's name, so each type writes its own file.
     */
    public static String SET_AS_RINGTONE = "RINGTONE_TYPE";
    public static String SET_AS_NOTIFICATION = "NOTIFICATION_TYPE";
    public static String SET_AS_ALARM = "ALARM_TYPE";

    /**
     * Holds the default URI read back from RingtoneManager after the last set; it is shared by all
     * callers and stays null until a recognised type has been set.
     */
    static Uri currentRintoneUri = null;

    /**
     * Used only in the .jpg branch and in a log line; copyFile builds the same path again locally
     * for the output folder.
     */
    final static String TARGET_BASE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/aringtone";//for storing ring messages in new folder

    public static void setRingToneAssets(String filepath, Context context, String ringType) {
        copyFile(context, filepath, ringType);
    }

    private static void copyFile(Context context, String filename, String ringType) {
        String ringtoneuri = Environment.getExternalStorageDirectory().getAbsolutePath() + "/aringtone";
        File ringtoneDir = new File(ringtoneuri);
        // An existing folder is deleted and recreated; File.delete removes a directory only when
        // it is empty, so files already in it stay.
        if (!ringtoneDir.exists()) {
            ringtoneDir.mkdirs();
        } else {
            ringtoneDir.delete();
            ringtoneDir.mkdirs();
        }
        AssetManager assetManager = context.getAssets();
        InputStream in = null;
        OutputStream out = null;
        String newFileName = null;
        try {
            Log.i("tag", "copyFile() " + filename + "  TARGET_BASE_PATH: " + TARGET_BASE_PATH);
            in = assetManager.open(filename);
            if (filename.endsWith(".jpg"))
            {
                newFileName = TARGET_BASE_PATH + filename.substring(0, filename.length() - 4);
            } else {
                // Non-.jpg assets get the lower-cased type prefixed: "song_one.mp3" with
                // SET_AS_ALARM becomes "alarm_type_song_one.mp3".
                newFileName = ringType.toLowerCase() + "_" + filename;
            }

            // FileOutputStream truncates an existing file of the same name, so re-applying the
            // same tone overwrites its earlier copy.
            out = new FileOutputStream(new File(ringtoneuri, newFileName));
            // Copies in 1 KB chunks until read returns -1; only the count actually read is
            // written, so the last partial chunk is not padded.
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // Closed here, before the file is read back, so its length and content are complete
            // for MediaPlayer and the MediaStore row.
            in.close();
            out.flush();
            out.close();

            File k = new File(ringtoneuri, newFileName);
            Log.v("kk", "k.getAbsolutePath(): " + k.getAbsolutePath());
            // The player is opened only to read the duration in milliseconds and is released
            // straight away.
            MediaPlayer mp = MediaPlayer.create(context, Uri.parse(k.getAbsolutePath()));
            int duration = mp.getDuration();
            mp.release();
            Log.v("ringtoneuri", "ringtoneuri: " + ringtoneuri + "  newFileName; " + newFileName + "  kk:: " + k.getAbsolutePath() + "k.length():: " + k.length() + "  duration: " + duration);
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, k.getAbsolutePath());
            values.put(MediaStore.MediaColumns.TITLE, newFileName);
            values.put(MediaStore.MediaColumns.SIZE, k.length());
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
            values.put(MediaStore.Audio.Media.ARTIST, "Madonna");
            values.put(MediaStore.Audio.Media.DURATION, duration + 100);
            // At most one IS_ flag is set; a type matching none of the constants adds no flag and
            // later changes no default.
            if (ringType.equalsIgnoreCase(SET_AS_RINGTONE)) {
                values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
            } else if (ringType.equalsIgnoreCase(SET_AS_NOTIFICATION)) {
                values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
            } else if (ringType.equalsIgnoreCase(SET_AS_ALARM)) {
                values.put(MediaStore.Audio.Media.IS_ALARM, true);
            }
            Log.v("kk", "kkkkkk: " + k.getAbsolutePath());
            Uri uri = MediaStore.Audio.Media.getContentUriForPath(k.getAbsolutePath());
            // replace any existing media store entry for this file
            context.getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=\"" + k.getAbsolutePath() + "\"", null);
            // insert returns the content URI of the new row, which is what becomes the default
            // below.
            Uri newUri = context.getContentResolver().insert(uri, values);

            Log.v("ringType", "ringType: " + ringType);
            // Global function to set as ring tones
            if (ringType.equalsIgnoreCase(SET_AS_RINGTONE)) {
                // Writing the default goes to system settings, which needs the write-settings
                // permission on Marshmallow and later; a refusal throws and lands in the catch.
                RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, newUri);
                currentRintoneUri = RingtoneManager.getActualDefaultRingtoneUri(context.getApplicationContext(), RingtoneManager.TYPE_RINGTONE);
            } else if (ringType.equalsIgnoreCase(SET_AS_NOTIFICATION)) {
                RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION, newUri);
                currentRintoneUri = RingtoneManager.getActualDefaultRingtoneUri(context.getApplicationContext(), RingtoneManager.TYPE_NOTIFICATION);
            } else if (ringType.equalsIgnoreCase(SET_AS_ALARM)) {
                RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM, newUri);
                currentRintoneUri = RingtoneManager.getActualDefaultRingtoneUri(context.getApplicationContext(), RingtoneManager.TYPE_ALARM);
            }


        } catch (Exception e) {
            // Catches any exception, including an asset name that cannot be opened; newFileName is
            // still null in the log if the failure came before it was built.
            Log.e("tag", "Exception in copyFile() of " + newFileName);
            Log.e("tag", "Exception in copyFile() " + e.toString() + " msg: " + e.getMessage());
            e.printStackTrace();
        } finally {
            // Closes whichever stream is still open when an exception skipped the closes inside
            // the try.
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
