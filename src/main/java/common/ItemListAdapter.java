package common;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * The rows of the History and Favorites lists: one row an entry, showing its text.
 */
public class ItemListAdapter extends ArrayAdapter<String> {
    public ItemListAdapter(List<String> items, Context context) {
        super(context, android.R.layout.simple_list_item_1, items);
    }
}
