/*
 * Applies the date dialog's result to PayRecordView. Both paths show the loading dialog, clear the
 * accumulated orders, reset page to 1, update the filter label and the year/month fields, and
 * request page 1.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.widget.DatePicker;

import com.pelmevo.gamesdk.view.OnDateSelectListener;

class DateFilterListener implements OnDateSelectListener {
    final PayRecordView view;

    DateFilterListener(PayRecordView outer) {
        this.view = outer;
    }

    @Override
    public void onReset() {
        view.loadingDialog.show();
        view.orders.clear();
        view.page = 1;
        view.year = "";
        view.month = "";
        // Restores the label and the empty filter strings, matching the state initData sets up.
        view.filterView.setText("筛选");
        view.loadRecords(1, 1, "", "");
    }

    @Override
    public void onDateSet(DatePicker picker, int year, int month,
                          int dayOfMonth) {
        view.year = String.valueOf(year);
        // The picker's month is zero-based; it is stored and sent as 1 to 12.
        view.month = String.valueOf(month + 1);
        view.loadingDialog.show();
        view.orders.clear();
        view.page = 1;
        view.filterView.setText(String.format("%d-%d", year, month + 1));
        view.loadRecords(1, 1, view.year, view.month);
    }
}
