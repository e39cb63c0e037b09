/*
 * Drives TextDrawableHelper through an Owner delegate that counts its callbacks, checking the
 * width cache, how a style reaches the paint, the late path of a failed font, and reapplying draw
 * state. JUnit builds a new instance per test, so each test starts with a fresh helper and zero
 * counts, and every expected width equals the text's length.
 */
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

/**
 * TextDrawableHelper as other code uses it, with a delegate of its own (Robolectric's paint
 * measures one per character).
 */
@RunWith(RobolectricTestRunner.class)
public class TextDrawableHelperTest {
    private static final int[] ENABLED = {android.R.attr.state_enabled};
    /** A view's state without state_enabled. */
    private static final int[] DISABLED = {};
    private final Context context = RuntimeEnvironment.getApplication();
    /** The theme's primary text colour (another when disabled), no font resource. */
    private final TextAppearance plain =
            new TextAppearance(context, android.R.style.TextAppearance);

    /** Counts onTextSizeChange and onStateChange, and reports a disabled state. */
    static class Owner implements TextDrawableHelper.TextDrawableDelegate {
        int changed, stateChanges;

        @Override public void onTextSizeChange() {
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
    private final TextDrawableHelper helper = new TextDrawableHelper(owner);

    @Test
    public void widthIsKeptUntilMarkedStale() {
        // The first call measures "abc" as 3 and clears the dirty flag, so the next call returns
        // that 3 for six characters; only after setTextWidthDirty(true) is 6 measured.
        assertEquals(3f, helper.getTextWidth("abc"), 0f);
        assertEquals(3f, helper.getTextWidth("abcdef"), 0f);
        helper.setTextWidthDirty(true);
        assertEquals(6f, helper.getTextWidth("abcdef"), 0f);
    }

    @Test
    public void styleGoesOnThePaintOnce() {
        // Measuring here clears the dirty flag, so the 4 returned below shows setTextAppearance
        // set it again.
        helper.getTextWidth("ab");
        helper.setTextAppearance(plain, context);
        assertEquals(plain.textSize, helper.getTextPaint().getTextSize(), 0f);
        // This is the colour for Owner's empty state, showing the delegate's state reached the
        // paint before the draw state was applied.
        assertEquals(
                plain.textColor.getColorForState(DISABLED, 0), helper.getTextPaint().getColor());
        assertEquals(4f, helper.getTextWidth("abcd"), 0f);
        assertEquals(1, owner.changed);
        assertEquals(1, owner.stateChanges);

        // The same instance fails the identity check, so neither count moves.
        helper.setTextAppearance(plain, context);
        assertEquals(1, owner.changed);
        assertEquals(1, owner.stateChanges);
    }

    @Test
    public void failedFontMarksWidthStale() {
        // Its font family is a string resource, which fails to load as a font.
        helper.setTextAppearance(
                new TextAppearance(context, android.R.style.TextAppearance_Material_Body1), context);
        assertEquals(2f, helper.getTextWidth("ab"), 0f);
        int changed = owner.changed;
        // The failure arrives only once the main looper runs; it marks the width stale, so the
        // next call measures 4 instead of returning the cached 2.
        ShadowLooper.idleMainLooper();
        assertTrue(owner.changed > changed);
        assertEquals(4f, helper.getTextWidth("abcd"), 0f);
    }

    @Test
    public void drawStateIsAppliedAgain() {
        helper.setTextAppearance(plain, context);
        int enabled = plain.textColor.getColorForState(ENABLED, 0);
        assertNotEquals(enabled, helper.getTextPaint().getColor());
        helper.getTextPaint().drawableState = ENABLED;
        // The colour now follows the paint's own drawableState, set to ENABLED above, not the
        // delegate's state.
        helper.updateTextPaintDrawState(context);
        assertEquals(enabled, helper.getTextPaint().getColor());
    }
}
