/*
 * Checks ErrorLayout against the bare TextView it wraps. The tests read visibility, text and
 * background straight off that view, and advance the main looper's clock to tell a message that
 * stays apart from one that hides itself.
 */
package com.zenvanix.utility;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ErrorLayoutTest {
    /**
     * Each test gets fresh instances, so a message left showing by one test cannot leak into the
     * other.
     */
    private final TextView view = new TextView(RuntimeEnvironment.getApplication());
    private final ErrorLayout errorLayout = new ErrorLayout(view);

    @Test
    public void showsTheStyledMessageUntilHidden() {
        errorLayout.showAlert("No Internet Connection Detected", ErrorLayout.MsgType.Error, false);
        // Ten seconds pass with auto-hide off, so a still-visible message shows that no timer
        // hides it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals("No Internet Connection Detected", view.getText().toString());
        assertEquals(0xFFD32F2F, ((ColorDrawable) view.getBackground()).getColor());
        errorLayout.hideErrorLayout();
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void autoHideHidesTheMessageByItself() {
        errorLayout.showAlert("Saved", ErrorLayout.MsgType.Error, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, view.getVisibility());
    }
}
