/*
 * Stores translation texts in an SQLite file through SQLiteOpenHelper, which runs onCreate when
 * the file has no tables yet. getHistory and getFavorites differ only in the table name they pass
 * to getEntries, and each delete method empties one whole table. The search text is bound as a
 * query argument, while the sort column and direction are put into the SQL as given, so callers
 * pass a column name and ASC or DESC.
 */
package common;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The app's database: one table of translation history and one of favorites, each entry its
 * input_text and created_date.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "translator.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_HISTORY = "history";
    private static final String TABLE_FAVORITES = "favorites";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String table : new String[] {TABLE_HISTORY, TABLE_FAVORITES}) {
            // Both tables get identical columns, which lets getEntries read either with the same
            // query text.
            db.execSQL("CREATE TABLE " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " input_text TEXT NOT NULL, created_date TEXT NOT NULL)");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<String> getHistory(String searchText, String column, String order) {
        return getEntries(TABLE_HISTORY, searchText, column, order);
    }

    public ArrayList<String> getFavorites(String searchText, String column, String order) {
        return getEntries(TABLE_FAVORITES, searchText, column, order);
    }

    public void deleteAllHistory() {
        // A null where clause deletes every row of the table; deleteAllFavorites does the same for
        // favorites.
        getWritableDatabase().delete(TABLE_HISTORY, null, null);
    }

    public void deleteAllFavorites() {
        getWritableDatabase().delete(TABLE_FAVORITES, null, null);
    }

    /** The texts of the table's entries that contain searchText, ordered by column and order. */
    private ArrayList<String> getEntries(String table, String searchText, String column, String order) {
        ArrayList<String> entries = new ArrayList<>();
        // instr gives the 1-based position of the first match or 0, so only rows whose text
        // contains searchText pass; an empty searchText matches at position 1, listing the whole
        // table. The try block closes the cursor even if reading fails.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT input_text FROM " + table
                + " WHERE instr(input_text, ?) > 0 ORDER BY " + column + " " + order,
                new String[] {searchText})) {
            while (cursor.moveToNext()) {
                entries.add(cursor.getString(0));
            }
        }
        return entries;
    }
}
