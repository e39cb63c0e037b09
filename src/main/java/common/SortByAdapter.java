/*
 * Fills the sort-by spinner from SortOption objects: getView reuses a recycled row or inflates the
 * layout passed in, sets the option's title, and turns its icon name into a drawable id by looking
 * it up in the app's package. getDropDownView calls getView, so open and closed rows are built the
 * same way.
 */
package common;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornetix.bengaliportuguesetranslator.R;

import java.util.List;

/**
 * The sort-by spinner: each row shows the option's title and its "up" or "down" icon, closed and
 * in the drop-down.
 */
public class SortByAdapter extends ArrayAdapter<SortOption> {
    private final int layout;
    private final Resources resources;

    public SortByAdapter(Context context, int layout, List<SortOption> options, Resources resources) {
        super(context, layout, options);
        this.layout = layout;
        this.resources = resources;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row can be reused because every row comes from the one layout and both of its
        // views are overwritten below.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(layout, parent, false);
        SortOption option = getItem(position);
        ((TextView) row.findViewById(R.id.txt_sort_title)).setText(option.getTitle());
        ((ImageView) row.findViewById(R.id.img_sort_icon)).setImageResource(
                resources.getIdentifier(option.getIcon(), "drawable", getContext().getPackageName()));
        return row;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }
}
