package textstyle;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextPaint;

import androidx.core.content.res.ResourcesCompat;

/**
 * A text appearance: text size, text colour and font (a font resource, 0 for the default
 * typeface). A font resource is loaded once and kept.
 */
public class TextStyle {
    private final float textSize;
    private final ColorStateList textColor;
    private final int fontRes;
    private Typeface font;

    public TextStyle(float textSize, ColorStateList textColor, int fontRes) {
        this.textSize = textSize;
        this.textColor = textColor;
        this.fontRes = fontRes;
        if (fontRes == 0) {
            font = Typeface.DEFAULT;
        }
    }

    /** Puts the text size and the font on the paint; a font still to load goes on when it arrives. */
    public void applyMeasureState(Context context, TextPaint paint, FontLoadCallback callback) {
        paint.setTextSize(textSize);
        if (font != null) {
            paint.setTypeface(font);
            callback.onFontLoaded(font, true);
            return;
        }
        ResourcesCompat.getFont(context, fontRes, new ResourcesCompat.FontCallback() {
            @Override
            public void onFontRetrieved(Typeface typeface) {
                font = typeface;
                paint.setTypeface(typeface);
                callback.onFontLoaded(typeface, false);
            }

            @Override
            public void onFontRetrievalFailed(int reason) {
                callback.onFontLoadFailed(reason);
            }
        }, null);
    }

    /** Does what applyMeasureState does, and sets the paint's colour for its drawable state. */
    public void applyDrawState(Context context, TextPaint paint, FontLoadCallback callback) {
        applyMeasureState(context, paint, callback);
        paint.setColor(textColor.getColorForState(paint.drawableState, textColor.getDefaultColor()));
    }
}
