package textstyle;

import android.graphics.Typeface;

/**
 * Told when a TextStyle's font is put on a paint, at once or after it has loaded, or has failed
 * to load.
 */
public interface FontLoadCallback {
    void onFontLoaded(Typeface typeface, boolean fontResolvedSynchronously);

    void onFontLoadFailed(int reason);
}
