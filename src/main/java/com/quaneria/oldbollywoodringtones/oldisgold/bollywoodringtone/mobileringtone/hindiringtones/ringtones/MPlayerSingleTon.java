/*
 * Keeps one shared MediaPlayer in a static field and creates it on first request. Callers that
 * release it set the field to null, so the next request builds a new player.
 */
package com.quaneria.oldbollywoodringtones.oldisgold.bollywoodringtone.mobileringtone.hindiringtones.ringtones;

import android.media.MediaPlayer;

public class MPlayerSingleTon {

    public static MediaPlayer mMediaPlayer;

    public static synchronized MediaPlayer getPlayerInstance()
    {
        if(mMediaPlayer == null)
        {
            mMediaPlayer = new MediaPlayer();

        }
        return mMediaPlayer;
    }

}
