/*
 * Checks that KeyboardUtil.hideSoftKeyboard closes a soft keyboard that the activity's input
 * method manager reports as open.
 */
package com.zenvanix.utility;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyboardUtilTest {

    @Test
    public void hidesTheSoftKeyboard() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        EditText field = new EditText(activity);
        // Setting the field as the content view places it inside the activity that is later handed
        // to the helper.
        activity.setContentView(field);
        InputMethodManager keyboard = activity.getSystemService(InputMethodManager.class);
        keyboard.showSoftInput(field, 0);
        // Asserting that the keyboard is open first keeps the later false from passing trivially.
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        KeyboardUtil.hideSoftKeyboard(activity);
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }
}
