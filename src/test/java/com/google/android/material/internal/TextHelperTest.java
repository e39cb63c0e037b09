package com.google.android.material.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;

import com.tornetix.bengaliportuguesetranslator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import textstyle.TextStyle;

/** t_2 as other code uses it, with a b_2 of its own (Robolectric's paint measures one per character). */
@RunWith(RobolectricTestRunner.class)
public class TextHelperTest {
    private static final int[] PRESSED = {android.R.attr.state_pressed};
    private final Context context = RuntimeEnvironment.getApplication();
    private final ColorStateList colors =
            new ColorStateList(new int[][] {PRESSED, {}}, new int[] {Color.RED, Color.BLUE});

    /** Counts a() and onStateChange, and reports a pressed state. */
    static class Owner implements t_2.b_2 {
        int changed, stateChanges;

        @Override public void a() {
            changed++;
        }

        @Override public int[] getState() {
            return PRESSED;
        }

        @Override public boolean onStateChange(int[] stateSet) {
            stateChanges++;
            return false;
        }
    }

    private final Owner owner = new Owner();
    private final t_2 helper = new t_2(owner);

    @Test
    public void widthIsKeptUntilMarkedStale() {
        assertEquals(3f, helper.f("abc"), 0f);
        assertEquals(3f, helper.f("abcdef"), 0f);
        helper.i(true);
        assertEquals(6f, helper.f("abcdef"), 0f);
    }

    @Test
    public void styleGoesOnThePaintOnce() {
        helper.f("ab");
        TextStyle style = new TextStyle(24f, colors, 0);
        helper.h(style, context);
        assertEquals(24f, helper.e().getTextSize(), 0f);
        assertEquals(Color.RED, helper.e().getColor());
        assertSame(Typeface.DEFAULT, helper.e().getTypeface());
        assertEquals(4f, helper.f("abcd"), 0f);
        assertEquals(1, owner.changed);
        assertEquals(1, owner.stateChanges);

        helper.h(style, context);
        assertEquals(1, owner.changed);
        assertEquals(1, owner.stateChanges);
    }

    @Test
    public void failedFontMarksWidthStale() {
        helper.h(new TextStyle(24f, colors, R.drawable.up), context);
        assertEquals(2f, helper.f("ab"), 0f);
        int changed = owner.changed;
        ShadowLooper.idleMainLooper();
        assertTrue(owner.changed > changed);
        assertEquals(4f, helper.f("abcd"), 0f);
    }

    @Test
    public void drawStateIsAppliedAgain() {
        helper.h(new TextStyle(24f, colors, 0), context);
        helper.e().drawableState = new int[0];
        helper.j(context);
        assertEquals(Color.BLUE, helper.e().getColor());
    }
}
