/*
 * Cancel button handler for the clear-all history dialog; it cancels the dialog and leaves stored
 * history unchanged.
 */
package com.tornetix.bengaliportuguesetranslator;

import android.content.DialogInterface;

class HistoryCancelListener implements DialogInterface.OnClickListener{
    final HistoryActivity historyActivity;

    HistoryCancelListener(HistoryActivity historyActivity) {
        this.historyActivity = historyActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
