/*
 * Puts a coloured message on one TextView and hides it with GONE, either on request or after a
 * fixed delay. A single Runnable posted to a main-looper Handler carries the delayed hide. Both
 * show and hide cancel it first, so at most one hide is ever pending.
 */
package com.zenvanix.utility;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

/**
 * Shows a message on the TextView it is given, coloured by its MsgType, and hides it again.
 */
public class ErrorLayout {
    private static final long AUTO_HIDE_MS = 3000;

    public enum MsgType {
        Error(0xFFD32F2F);

        final int color;

        MsgType(int color) {
            this.color = color;
        }
    }

    private final TextView mMessageTv;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mHide = new Runnable() {
        @Override
        public void run() {
            hideErrorLayout();
        }
    };

    public ErrorLayout(TextView messageTv) {
        mMessageTv = messageTv;
    }

    /**
     * With autoHide set, the message hides itself after AUTO_HIDE_MS.
     */
    public void showAlert(String message, MsgType type, boolean autoHide) {
        // Without this, a hide left over from an earlier auto-hidden message would cut a new
        // message short.
        mHandler.removeCallbacks(mHide);
        mMessageTv.setText(message);
        mMessageTv.setTextColor(Color.WHITE);
        // Only the background follows the type; the text is always white.
        mMessageTv.setBackgroundColor(type.color);
        mMessageTv.setVisibility(View.VISIBLE);
        if (autoHide) {
            mHandler.postDelayed(mHide, AUTO_HIDE_MS);
        }
    }

    public void hideErrorLayout() {
        mHandler.removeCallbacks(mHide);
        mMessageTv.setVisibility(View.GONE);
    }
}
