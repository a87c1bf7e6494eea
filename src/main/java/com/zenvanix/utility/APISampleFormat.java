/*
 * A screen that builds on the media picker base activity and listens for view clicks; most of its
 * lifecycle, permission and media hooks have empty bodies. The work it does is to make the tail of
 * a string into a tappable span and to react to connectivity changes. On those changes it hides or
 * shows an error alert, and asks for a refresh when the connection returns.
 */
package com.zenvanix.utility;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.zenvanix.utility.retroserver.ApiInterface;
import com.zenvanix.utility.retroserver.BaseModel;
import com.zenvanix.utility.retroserver.BaseRequest;

import java.io.File;

public class APISampleFormat extends MediaPickerActivity implements View.OnClickListener {

    private Context mContext;
    private ErrorLayout mErrorLayout;

    private ApiInterface mApiInterface;
    private BaseRequest mbaseReq;
    private BaseModel mBaseModel;
    /**
     * Runtime permissions grouped together: the camera, plus read and write access to external
     * storage.
     */
    private final String[] mCameraPermission = new String[]{Manifest
            .permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest
            .permission.WRITE_EXTERNAL_STORAGE};

    private Bitmap mProfilePicBitMap;
    private static final int REQUEST_PERMISSIONS = 21;

    private boolean isBackground = false;
    private boolean mTermsOnceClick = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Android requires super.onCreate to be called; without it the framework throws when the
        // activity starts.
        super.onCreate(savedInstanceState);
    }

    private void controlInitialization() {
    }

    private void setToolBar() {
    }

    @Override
    public void onPermissionsGranted(int requestCode) {
    }

    @Override
    protected void onSingleImageSelected(int starterCode, File fileUri, String imagPath, Bitmap bitmap) {
    }

    @Override
    protected void onVideoCaptured(int starterCode, String videoPath) {
    }

    @Override
    protected void onMediaPickCanceled(int starterCode, int reqCode) {
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden before the view id is read, so it closes whichever view was
        // tapped.
        KeyboardUtil.hideSoftKeyboard(this);
        view.getId();
    }

    /**
     * Only the length of spanString is used, not its text: the last spanString.length() characters
     * become clickable, so a 12-character "Accept Terms" with "Terms" gets spans over 7 to 12.
     * spanString must not be longer than fullString, or the start index goes negative and setSpan
     * throws.
     */
    private void doClickSpanForString(String fullString, String spanString, TextView
            txtViewSpan) {
        SpannableString txtSpannable = new SpannableString(fullString);
        // A scale of 1f leaves the text size as it is.
        RelativeSizeSpan plainSpan = new RelativeSizeSpan(1f);
        txtSpannable.setSpan(plainSpan, txtSpannable.length() - (spanString.length()),
                txtSpannable
                        .length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan myClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Log.v("SPan", "Click on SPan");

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The default ClickableSpan drawing applies the link colour and underline, so the
                // tappable part looks like a link.
                super.updateDrawState(ds);
            }
        };
        txtSpannable.setSpan(myClickableSpan, txtSpannable.length() - spanString.length(),
                txtSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        txtViewSpan.setText(txtSpannable);
        // Without LinkMovementMethod, taps on the TextView never reach the ClickableSpan's
        // onClick.
        txtViewSpan.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // The base class handles the change first; then this screen updates its own error layout.
        super.onNetworkConnectionChanged(isConnected);
        if (isConnected) {
            mErrorLayout.hideErrorLayout();
            refreshOnConnected();
        } else {
            mErrorLayout.showAlert(mContext.getResources().getString(com.zenvanix.R.string
                    .No_Internet_Connection_Detected), ErrorLayout.MsgType.Error, false);
        }
    }



}
