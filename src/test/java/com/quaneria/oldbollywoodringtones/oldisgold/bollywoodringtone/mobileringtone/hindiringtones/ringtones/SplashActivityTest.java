/*
 * Opens SplashActivity and checks its title text and font, then advances the main-thread clock to
 * see it hand over to the menu.
 */
package com.quaneria.oldbollywoodringtones.oldisgold.bollywoodringtone.mobileringtone.hindiringtones.ringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: what the host does when the launcher screen opens. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void showsTheNameThenOpensTheHomeMenu() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        TextView name = splash.findViewById(R.id.app_name_tv);
        assertEquals(splash.getString(R.string.app_name), name.getText().toString());
        // The typeface is created from this asset path, which the shadow keeps as its family name.
        assertEquals("fonts/Raleway-Bold.ttf", shadowOf(name.getTypeface()).getFontDescription().getFamilyName());

        // Advancing 800 ms runs the delayed launch, so the splash delay must not exceed it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals(OptionActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
