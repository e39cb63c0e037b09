package com.google.android.material.internal;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.android.material.resources.TextAppearance;
import com.google.android.material.resources.TextAppearanceFontCallback;

import java.lang.ref.WeakReference;

/**
 * Keeps a TextPaint and caches the width of the text measured with it until the cache is marked
 * stale.
 */
public class t_2 {
  private final TextPaint a = new TextPaint(Paint.ANTI_ALIAS_FLAG);
  private TextAppearance f;
  private final TextAppearanceFontCallback b =
      new TextAppearanceFontCallback() {
        @Override
        public void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
          // h marks the width stale itself after applying a style, so only a font that arrives
          // later has to do it here.
          if (!fontResolvedSynchronously) {
            t_2.this.d = true;
            b_2 callback = (b_2) t_2.this.e.get();
            if (callback != null) {
              callback.a();
            }
          }
        }

        @Override
        public void onFontRetrievalFailed(int reason) {
          // A failed load is handled like a late font: the width is marked stale and the callback
          // is told.
          t_2.this.d = true;
          b_2 callback = (b_2) t_2.this.e.get();
          if (callback != null) {
            callback.a();
          }
        }
      };
  // Whether the cached text width has to be measured again.
  private boolean d = true;
  /**
   * Held weakly so this object never keeps the callback alive; every get() may return null and is
   * checked.
   */
  private WeakReference e = new WeakReference<>(null);
  private float c;

  public interface b_2 {
    void a();

    int[] getState();

    boolean onStateChange(int[] stateSet);
  }

  public t_2(b_2 callback) {
    g(callback);
  }

  /**
   * While d is false the argument is ignored and the cached width returned, so callers must call
   * i(true) when the text changes.
   */
  public float f(String text) {
    if (!d) {
      return c;
    }
    c = c(text);
    d = false;
    return c;
  }

  private float c(CharSequence text) {
    if (text == null) {
      return 0;
    }
    return a.measureText(text, 0, text.length());
  }

  public void h(TextAppearance textAppearance, Context context) {
    // Passing the same instance again does nothing; null clears the style and notifies, but leaves
    // the paint as it was.
    if (this.f != textAppearance) {
      this.f = textAppearance;
      if (textAppearance != null) {
        textAppearance.updateMeasureState(context, a, b);
        b_2 callback = (b_2) e.get();
        if (callback != null) {
          a.drawableState = callback.getState();
        }
        textAppearance.updateDrawState(context, a, b);
        d = true;
      }
      b_2 callback = (b_2) e.get();
      if (callback != null) {
        callback.a();
        callback.onStateChange(callback.getState());
      }
    }
  }

  public TextAppearance d() {
    return f;
  }

  public TextPaint e() {
    return a;
  }

  public void g(b_2 callback) {
    e = new WeakReference<>(callback);
  }

  public void i(boolean dirty) {
    this.d = dirty;
  }

  public void j(Context context) {
    // Requires a non-null style set through h first, or this throws NullPointerException.
    f.updateDrawState(context, a, b);
  }
}
