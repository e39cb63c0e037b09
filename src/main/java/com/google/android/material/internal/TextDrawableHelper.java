/*
 * Measures and caches the width of text drawn with a TextPaint styled by a TextAppearance, and
 * tells a weakly held delegate when the size or drawable state changes. setTextAppearance applies
 * the style's measure and draw settings to the paint, copying in the delegate's drawable state
 * between the two steps, then marks the width stale. A font that loads later comes back through
 * fontCallback, which marks the width stale and asks the delegate to re-measure. getTextWidth
 * measures again only while that stale flag is set.
 */
package com.google.android.material.internal;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.android.material.resources.TextAppearance;
import com.google.android.material.resources.TextAppearanceFontCallback;

import java.lang.ref.WeakReference;

public class TextDrawableHelper {
  private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
  private TextAppearance textAppearance;
  private final TextAppearanceFontCallback fontCallback =
      new TextAppearanceFontCallback() {
        @Override
        public void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
          // setTextAppearance marks the width stale itself after applying a style, so only a font
          // that arrives later has to do it here.
          if (!fontResolvedSynchronously) {
            textWidthDirty = true;
            TextDrawableDelegate callback = delegate.get();
            if (callback != null) {
              callback.onTextSizeChange();
            }
          }
        }

        @Override
        public void onFontRetrievalFailed(int reason) {
          // A failed font load, whatever the reason code, also marks the width stale and notifies
          // the delegate, like a font that arrives late.
          textWidthDirty = true;
          TextDrawableDelegate callback = delegate.get();
          if (callback != null) {
            callback.onTextSizeChange();
          }
        }
      };
  // Whether the cached text width has to be measured again.
  private boolean textWidthDirty = true;
  /**
   * Held weakly so the helper does not keep the delegate alive; every use checks get() for null,
   * and it starts empty.
   */
  private WeakReference<TextDrawableDelegate> delegate = new WeakReference<>(null);
  private float textWidth;

  public interface TextDrawableDelegate {
    void onTextSizeChange();

    int[] getState();

    boolean onStateChange(int[] stateSet);
  }

  public TextDrawableHelper(TextDrawableDelegate callback) {
    setDelegate(callback);
  }

  /**
   * While textWidthDirty is false the argument is ignored and the cached width returned, so
   * callers must call setTextWidthDirty(true) when the text changes.
   */
  public float getTextWidth(String text) {
    if (!textWidthDirty) {
      return textWidth;
    }
    textWidth = calculateTextWidth(text);
    textWidthDirty = false;
    return textWidth;
  }

  private float calculateTextWidth(CharSequence text) {
    // A null text measures as zero, and that zero is cached like any other width until the flag is
    // set again.
    if (text == null) {
      return 0;
    }
    return textPaint.measureText(text, 0, text.length());
  }

  public void setTextAppearance(TextAppearance textAppearance, Context context) {
    // A reference comparison: passing the same instance does nothing, so a style object changed in
    // place is not applied again.
    if (this.textAppearance != textAppearance) {
      this.textAppearance = textAppearance;
      if (textAppearance != null) {
        textAppearance.updateMeasureState(context, textPaint, fontCallback);
        TextDrawableDelegate callback = delegate.get();
        if (callback != null) {
          // Set before updateDrawState so the draw settings see the delegate's current state.
          textPaint.drawableState = callback.getState();
        }
        textAppearance.updateDrawState(context, textPaint, fontCallback);
        textWidthDirty = true;
      }
      // Runs even when the new style is null, although the paint keeps the previous style's
      // settings.
      TextDrawableDelegate callback = delegate.get();
      if (callback != null) {
        callback.onTextSizeChange();
        callback.onStateChange(callback.getState());
      }
    }
  }

  public TextAppearance getTextAppearance() {
    return textAppearance;
  }

  public TextPaint getTextPaint() {
    return textPaint;
  }

  public void setDelegate(TextDrawableDelegate callback) {
    delegate = new WeakReference<>(callback);
  }

  public void setTextWidthDirty(boolean dirty) {
    this.textWidthDirty = dirty;
  }

  public void updateTextPaintDrawState(Context context) {
    // Requires a non-null style set through setTextAppearance first, or this throws
    // NullPointerException.
    textAppearance.updateDrawState(context, textPaint, fontCallback);
  }
}
