/*
 * Each test runs once per row of screens(): HistoryActivity on the history table and
 * FavoriteActivity on favorites, with that screen's view ids passed to the constructor in the
 * array's order. Before every test four rows are inserted into the screen's table and the activity
 * is set up; rows() reads the list through its adapter, and assertRows checks those texts together
 * with the counter.
 */
package com.tornetix.bengaliportuguesetranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.StartAppSDK;

import common.DatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The app's start, and the jobs of the History and Favorites screens, each on its own table. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ScreensTest {
    /**
     * "{1}" names each run after its table string.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{1}")
    public static List<Object[]> screens() {
        return Arrays.asList(
                new Object[] {HistoryActivity.class, "history", R.id.list_history, R.id.sv_search,
                        R.id.img_history, R.id.txt_history, R.id.txt_history_counter},
                new Object[] {FavoriteActivity.class, "favorites", R.id.list_favorite,
                        R.id.sv_search_favorite, R.id.img_favorite, R.id.txt_favorite,
                        R.id.txt_favorite_counter});
    }

    private final Class<? extends AppCompatActivity> screen;
    private final String table;
    private final int list, search, icon, title, counter;
    private AppCompatActivity activity;

    public ScreensTest(Class<? extends AppCompatActivity> screen, String table, int list,
            int search, int icon, int title, int counter) {
        this.screen = screen;
        this.table = table;
        this.list = list;
        this.search = search;
        this.icon = icon;
        this.title = title;
        this.counter = counter;
    }

    @Before
    public void openWithRows() {
        // Inserted in name order, but their dates rank banana newest, then date, apple and cherry,
        // so date order and name order differ.
        String[][] rows = {{"apple", "2026-01-02"}, {"banana", "2026-01-04"},
                {"cherry", "2026-01-01"}, {"date", "2026-01-03"}};
        DatabaseHelper database = new DatabaseHelper(RuntimeEnvironment.getApplication());
        for (String[] row : rows) {
            database.getWritableDatabase().execSQL(
                    "INSERT INTO " + table + " (input_text, created_date) VALUES (?, ?)", row);
        }
        database.close();
        activity = Robolectric.buildActivity(screen).setup().get();
        // Runs work the activity posted to the main looper while starting, so the list is filled
        // before a test reads it.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> rows() {
        ListView listView = activity.findViewById(list);
        ListAdapter adapter = listView.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built with no view to recycle and read as a bare TextView, the row type
            // of simple_list_item_1.
            rows.add(((TextView) adapter.getView(i, null, listView)).getText().toString());
        }
        return rows;
    }

    private void assertRows(String... expected) {
        assertEquals(Arrays.asList(expected), rows());
        // For the full table this is the count 4, a space, then the counter string.
        assertEquals(expected.length + " " + activity.getString(R.string.counter),
                ((TextView) activity.findViewById(counter)).getText().toString());
    }

    @Test
    public void appStartsAndScreenOpensNewestFirst() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertTrue(StartAppSDK.isInitialized());
        assertFalse(activity.getSupportActionBar().isShowing());
        assertTrue(((ViewGroup) activity.findViewById(R.id.banner_container)).getChildAt(0) instanceof Banner);
        // Newest first, the order of the spinner's first option, Date with the down icon.
        assertRows("banana", "date", "apple", "cherry");
    }

    @Test
    public void searchFiltersAndClosingListsAllAgain() {
        SearchView searchView = activity.findViewById(search);
        searchView.setIconified(false);
        assertEquals(View.GONE, activity.findViewById(icon).getVisibility());
        assertEquals(View.GONE, activity.findViewById(title).getVisibility());
        // Only banana contains "an", so one row and a counter of 1 remain.
        searchView.setQuery("an", false);
        assertRows("banana");
        searchView.setQuery("zz", true);
        assertRows();
        // The query is cleared before the field closes, after which the icon, title and all four
        // rows return.
        searchView.setQuery("", false);
        searchView.setIconified(true);
        assertEquals(View.VISIBLE, activity.findViewById(icon).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(title).getVisibility());
        assertRows("banana", "date", "apple", "cherry");
    }

    @Test
    public void sortOptionsOrderTheSearchResults() {
        Spinner spinner = activity.findViewById(R.id.spinner_sort_by);
        String[][] options = {{"Date", "down"}, {"Date", "up"}, {"Name", "up"}, {"Name", "down"}};
        for (int i = 0; i < options.length; i++) {
            View row = spinner.getAdapter().getDropDownView(i, null, spinner);
            assertEquals(options[i][0], ((TextView) row.findViewById(R.id.txt_sort_title)).getText());
            // The expected icon name is resolved to a drawable id and compared with the id the
            // ImageView's drawable was made from.
            int iconRes = activity.getResources().getIdentifier(options[i][1], "drawable", activity.getPackageName());
            assertEquals(iconRes, shadowOf(((ImageView) row.findViewById(R.id.img_sort_icon)).getDrawable()).getCreatedFromResId());
        }
        ((SearchView) activity.findViewById(search)).setQuery("e", false);
        // One expected order per spinner position: date newest first, date oldest first, name A to
        // Z, name Z to A.
        String[][] orders = {{"date", "apple", "cherry"}, {"cherry", "apple", "date"},
                {"apple", "cherry", "date"}, {"date", "cherry", "apple"}};
        // Walking down from the last position makes every setSelection a change, since position 0
        // is already selected and reselecting it would fire no selection callback.
        for (int i = orders.length - 1; i >= 0; i--) {
            spinner.setSelection(i);
            // Idling delivers the selection change and the query it triggers before the rows are
            // read.
            idle();
            assertRows(orders[i]);
        }
    }

    @Test
    public void clearAllAsksAndOnlyOkDeletes() {
        activity.findViewById(R.id.img_delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The dialog cannot be dismissed by back or an outside touch, so one of its buttons has to
        // be pressed.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(activity.getString(R.string.clear_all_data), shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertRows("banana", "date", "apple", "cherry");

        activity.findViewById(R.id.img_delete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertRows();
        // An empty search matches every row, so the sum is zero only if this screen's table was
        // emptied and the other holds none.
        assertEquals(0, new DatabaseHelper(activity).getHistory("", "created_date", "DESC").size()
                + new DatabaseHelper(activity).getFavorites("", "created_date", "DESC").size());
    }

    @Test
    public void backArrowAndBackKeyClose() {
        activity.findViewById(R.id.img_back).performClick();
        assertTrue(activity.isFinishing());

        AppCompatActivity second = Robolectric.buildActivity(screen).setup().get();
        // Both halves of the key press are sent, since the back key acts when it is released.
        second.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        second.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(second.isFinishing());
    }
}
