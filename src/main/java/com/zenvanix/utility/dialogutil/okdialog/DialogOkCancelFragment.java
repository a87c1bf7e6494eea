/*
 * Builds an AlertDialog from values stored in the fragment's arguments and routes both buttons to
 * one onClick, which forwards to the listener if one is set. The fragment system keeps the
 * arguments when it recreates the fragment. The listener is a plain field, though, so it is null
 * after recreation until it is set again.
 */
package com.zenvanix.utility.dialogutil.okdialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * A title, a message and OK and Cancel buttons; each button shows only when its flag is set. The
 * listener is read when a button is tapped, so it may be set after show().
 */
public class DialogOkCancelFragment extends DialogFragment implements DialogInterface.OnClickListener {
    private static final String TITLE = "title";
    private static final String MESSAGE = "message";
    private static final String SHOW_OK = "show_ok";
    private static final String SHOW_CANCEL = "show_cancel";

    private OnDialogClickedListener mListener;

    public interface OnDialogClickedListener {
        void onDialogYes();

        void onDialogNo();
    }

    /**
     * With both flags false the dialog has no buttons and never calls the listener.
     */
    public static DialogOkCancelFragment newInstance(String title, String message, boolean showOk, boolean showCancel) {
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(MESSAGE, message);
        args.putBoolean(SHOW_OK, showOk);
        args.putBoolean(SHOW_CANCEL, showCancel);
        DialogOkCancelFragment fragment = new DialogOkCancelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnDialogClickedListener(OnDialogClickedListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(args.getString(TITLE))
                .setMessage(args.getString(MESSAGE));
        // Both buttons share this fragment as their click listener, and onClick tells them apart
        // by the which value.
        if (args.getBoolean(SHOW_OK)) {
            builder.setPositiveButton(android.R.string.ok, this);
        }
        if (args.getBoolean(SHOW_CANCEL)) {
            builder.setNegativeButton(android.R.string.cancel, this);
        }
        return builder.create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // With no listener, a tap only closes the dialog.
        if (mListener == null) {
            return;
        }
        if (which == DialogInterface.BUTTON_POSITIVE) {
            mListener.onDialogYes();
        } else {
            mListener.onDialogNo();
        }
    }
}
