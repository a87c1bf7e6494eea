/*
 * Checks FontLoader's static setters, its shared typeface cache, and its two ways of applying a
 * typeface to a view tree. The cache is static and outlives a single test, so the caching test
 * unloads it first rather than relying on test order.
 */
package com.zenvanix.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FontLoaderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void eachSetterPutsItsFontOnTheViews() {
        TextView bold = new TextView(context), light = new TextView(context), regular = new TextView(context);
        FontLoader.setRalewayBoldTypeface(bold);
        FontLoader.setRalewayLightTypeface(light);
        FontLoader.setRalewayRegularTypeface(regular);
        assertEquals("fonts/Raleway-Bold.ttf", asset(bold));
        assertEquals("fonts/Raleway-Light.ttf", asset(light));
        // The regular setter is expected to use the Medium asset, not a file named Regular.
        assertEquals("fonts/Raleway-Medium.ttf", asset(regular));
    }

    private static String asset(TextView view) {
        // Robolectric's typeface shadow keeps the asset path the typeface was built from, and
        // reports it here as the family name.
        return shadowOf(view.getTypeface()).getFontDescription().getFamilyName();
    }

    @Test
    public void loadsLazilyOnceUntilUnloaded() {
        TextView first = new TextView(context), second = new TextView(context), third = new TextView(context);
        FontLoader.unloadFonts();
        FontLoader.setRalewayBoldTypeface(first);
        FontLoader.setRalewayBoldTypeface(second);
        // The same instance across two calls proves the asset is loaded once and then reused.
        assertSame(first.getTypeface(), second.getTypeface());
        FontLoader.unloadFonts();
        FontLoader.setRalewayBoldTypeface(third);
        // After unloading, the next setter call builds a fresh typeface instead of reusing the
        // dropped one.
        assertNotSame(first.getTypeface(), third.getTypeface());
        FontLoader.loadFonts(context);
        FontLoader.setRalewayBoldTypeface(first);
        // An explicit loadFonts also replaces the cached instance, so first now differs from
        // third.
        assertNotSame(third.getTypeface(), first.getTypeface());
    }

    @Test
    public void wholeViewReachesNestedTextAndAppFontOnlyDirectChildren() {
        LinearLayout outer = new LinearLayout(context), inner = new LinearLayout(context);
        TextView direct = new TextView(context), nested = new TextView(context);
        outer.addView(direct);
        outer.addView(inner);
        inner.addView(nested);
        FontLoader.SetFontToWholeView(context, outer, Typeface.MONOSPACE);
        assertSame(Typeface.MONOSPACE, nested.getTypeface());
        FontLoader.setAppFont(outer, Typeface.SERIF);
        assertSame(Typeface.SERIF, direct.getTypeface());
        // setAppFont reached only outer's direct child, so the view inside inner keeps the
        // monospace face from the recursive call.
        assertSame(Typeface.MONOSPACE, nested.getTypeface());
    }
}
