/*
 * Handles OK on the clear-all history dialog. It calls deleteAllHistory, reloads history with
 * empty text in created_date DESC order, binds a new adapter to the given ListView and refreshes
 * the activity's counter.
 */
package com.tornetix.bengaliportuguesetranslator;

import android.content.DialogInterface;
import android.widget.ListView;

import common.ItemListAdapter;

class HistoryClearAllListener implements DialogInterface.OnClickListener{
    final HistoryActivity historyActivity;
    final ListView listView;

    HistoryClearAllListener(HistoryActivity historyActivity, ListView listHistory) {
        this.historyActivity = historyActivity;
        this.listView = listHistory;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        historyActivity.database.deleteAllHistory();
        // Reading back from the database keeps the list and counter consistent with the rows that
        // remain after the delete.
        historyActivity.items = historyActivity.database.getHistory("", "created_date", "DESC");
        HistoryActivity.sharedAdapter = new ItemListAdapter(historyActivity.items, historyActivity.getApplicationContext());
        listView.setAdapter(HistoryActivity.sharedAdapter);
        // Writes to the activity's counterText, for instance "0 " plus the counter string when
        // nothing is left.
        historyActivity.counterText.setText(historyActivity.items.size() + " " + historyActivity.getResources().getString(R.string.counter));
        dialog.dismiss();
    }
}
