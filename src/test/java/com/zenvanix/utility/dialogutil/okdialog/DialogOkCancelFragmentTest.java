/*
 * Checks that DialogOkCancelFragment's two flags each hide one button, and that the buttons reach
 * the listener's yes and no callbacks. showAndTap shows a fresh fragment and lets the main looper
 * run the fragment transaction so the dialog exists. It then checks that the unwanted button is
 * gone and taps the other one.
 */
package com.zenvanix.utility.dialogutil.okdialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogOkCancelFragmentTest {
    private final AppCompatActivity host = Robolectric.setupActivity(AppCompatActivity.class);
    private final List<String> answers = new ArrayList<>();

    private void showAndTap(boolean showOk, boolean showCancel, int hidden, int tapped) {
        DialogOkCancelFragment fragment = DialogOkCancelFragment.newInstance("Title", "Question?", showOk, showCancel);
        fragment.show(host.getSupportFragmentManager(), "");
        // The listener is set after show but before any tap, which is all the click path needs
        // here.
        fragment.setOnDialogClickedListener(new DialogOkCancelFragment.OnDialogClickedListener() {
            @Override
            public void onDialogYes() {
                answers.add("yes");
            }

            @Override
            public void onDialogNo() {
                answers.add("no");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) fragment.getDialog();
        assertEquals(View.GONE, dialog.getButton(hidden).getVisibility());
        dialog.getButton(tapped).performClick();
        // Idling again runs anything the click posted, so each answer is in the list before the
        // next dialog opens.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void okCallsYesAndCancelCallsNoAndEachShowsOnlyWhenAsked() {
        showAndTap(true, false, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE);
        showAndTap(false, true, AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE);
        // The order shows that OK maps to yes and Cancel to no.
        assertEquals(Arrays.asList("yes", "no"), answers);
    }
}
