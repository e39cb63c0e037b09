/*
 * Handles the Cancel button of the clear-all favorites dialog by cancelling the dialog, without
 * touching the database or the list.
 */
package com.tornetix.bengaliportuguesetranslator;

import android.content.DialogInterface;

class FavoriteCancelListener implements DialogInterface.OnClickListener{
    final FavoriteActivity favoriteActivity;

    FavoriteCancelListener(FavoriteActivity favoriteActivity) {
        this.favoriteActivity = favoriteActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
