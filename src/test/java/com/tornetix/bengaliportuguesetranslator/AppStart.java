/*
 * Prints and captures what the app shows at start under Robolectric with native graphics, History
 * first and then Favorites. For each screen, show sets up the activity, runs its pending
 * main-thread work, prints the counter text, each list row and each sort option with its icon
 * name, then draws the window's decor view into a bitmap written as a PNG under target/.
 */
package com.tornetix.bengaliportuguesetranslator;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SpinnerAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import common.SortOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * The app's start (README), not a test: Robolectric creates MyApplication from the manifest and
 * opens both screens on the app's own database; each prints what it shows and is saved as a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        show(HistoryActivity.class, R.id.txt_history_counter, R.id.list_history, "history");
        show(FavoriteActivity.class, R.id.txt_favorite_counter, R.id.list_favorite, "favorites");
    }

    private static void show(Class<? extends AppCompatActivity> screen, int counter, int list, String name)
            throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(screen).setup().get();
        // Runs main-thread tasks due within one second, so the list and counter are filled before
        // they are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("== " + name + ": " + ((TextView) activity.findViewById(counter)).getText());
        ListAdapter rows = ((ListView) activity.findViewById(list)).getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            System.out.println("  " + rows.getItem(i));
        }
        SpinnerAdapter options = ((Spinner) activity.findViewById(R.id.spinner_sort_by)).getAdapter();
        for (int i = 0; i < options.getCount(); i++) {
            // The cast holds because the sort spinner's adapter holds SortOption items.
            SortOption option = (SortOption) options.getItem(i);
            System.out.println("  sort: " + option.getTitle() + " (" + option.getIcon() + ")");
        }
        View screenView = activity.getWindow().getDecorView();
        // createBitmap throws if either size is zero, so the window must already have been laid
        // out by setup().
        Bitmap bitmap = Bitmap.createBitmap(screenView.getWidth(), screenView.getHeight(), Bitmap.Config.ARGB_8888);
        screenView.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and opening the stream fails if target/
        // does not exist there.
        try (OutputStream out = new FileOutputStream("target/" + name + ".png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screen: target/" + name + ".png");
    }
}
