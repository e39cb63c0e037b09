package customclass;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SearchView;

/**
 * The search field of the History and Favorites screens.
 */
public class CustomSearchView extends SearchView {
    public CustomSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
