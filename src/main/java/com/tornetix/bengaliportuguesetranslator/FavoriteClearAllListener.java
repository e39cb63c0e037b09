/*
 * Handles the OK button of the clear-all favorites dialog. It calls deleteAllFavorites, re-queries
 * with empty text in created_date DESC order, binds a new adapter to the given ListView and
 * rewrites the activity's counter.
 */
package com.tornetix.bengaliportuguesetranslator;

import android.content.DialogInterface;
import android.widget.ListView;

import common.ItemListAdapter;

class FavoriteClearAllListener implements DialogInterface.OnClickListener{
    final FavoriteActivity favoriteActivity;
    final ListView listView;

    FavoriteClearAllListener(FavoriteActivity favoriteActivity, ListView listFavorite) {
        this.favoriteActivity = favoriteActivity;
        this.listView = listFavorite;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        favoriteActivity.database.deleteAllFavorites();
        // Re-querying instead of clearing in memory keeps the list and counter in step with
        // whatever rows the database still holds after the delete.
        favoriteActivity.items = favoriteActivity.database.getFavorites("", "created_date", "DESC");
        FavoriteActivity.sharedAdapter = new ItemListAdapter(favoriteActivity.items, favoriteActivity.getApplicationContext());
        listView.setAdapter(FavoriteActivity.sharedAdapter);
        // Updates the activity's shared counterText field, so it shows the count of the reloaded
        // list, for example "0 " followed by the counter string when no rows remain.
        favoriteActivity.counterText.setText(favoriteActivity.items.size() + " " + favoriteActivity.getResources().getString(R.string.counter));
        dialog.dismiss();
    }
}
