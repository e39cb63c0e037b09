package com.google.android.material.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.android.material.resources.TextAppearance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** t_2 as other code uses it, with a b_2 of its own (Robolectric's paint measures one per character). */
@RunWith(RobolectricTestRunner.class)
public class TextHelperTest {
    private static final int[] ENABLED = {android.R.attr.state_enabled};
    /** A view's state without state_enabled. */
    private static final int[] DISABLED = {};
    private final Context context = RuntimeEnvironment.getApplication();
    /** 16sp, the theme's primary text colour (another when disabled), no font resource. */
    private final TextAppearance plain = new TextAppearance(context, android.R.style.TextAppearance);

    /** Counts a() and onStateChange, and reports a disabled state. */
    static class Owner implements t_2.b_2 {
        int changed, stateChanges;

        @Override public void a() {
            changed++;
        }

        @Override public int[] getState() {
            return DISABLED;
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
        helper.h(plain, context);
        assertEquals(plain.textSize, helper.e().getTextSize(), 0f);
        assertEquals(plain.textColor.getColorForState(DISABLED, 0), helper.e().getColor());
        assertEquals(4f, helper.f("abcd"), 0f);
        assertEquals(1, owner.changed);
        assertEquals(1, owner.stateChanges);

        helper.h(plain, context);
        assertEquals(1, owner.changed);
        assertEquals(1, owner.stateChanges);
    }

    @Test
    public void failedFontMarksWidthStale() {
        // Its font family is a string resource, which fails to load as a font.
        helper.h(new TextAppearance(context, android.R.style.TextAppearance_Material_Body1), context);
        assertEquals(2f, helper.f("ab"), 0f);
        int changed = owner.changed;
        ShadowLooper.idleMainLooper();
        assertTrue(owner.changed > changed);
        assertEquals(4f, helper.f("abcd"), 0f);
    }

    @Test
    public void drawStateIsAppliedAgain() {
        helper.h(plain, context);
        int enabled = plain.textColor.getColorForState(ENABLED, 0);
        assertNotEquals(enabled, helper.e().getColor());
        helper.e().drawableState = ENABLED;
        helper.j(context);
        assertEquals(enabled, helper.e().getColor());
    }
}
