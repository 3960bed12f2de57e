/*
 * Receives PayRecordModel results for PayRecordView and writes them into the view's shared state.
 * Loaded pages are appended to orders and update total. Errors switch the view to its error text.
 * onPageBack undoes the page increment made by onLoadMore.
 */
package com.pelmevo.gamesdk.mvc.view;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.PayRecord;
import com.pelmevo.gamesdk.mvc.callback.PayRecordListener;

import java.util.ArrayList;

class PayRecordCallback implements PayRecordListener {
    final PayRecordView view;

    PayRecordCallback(PayRecordView outer) {
        this.view = outer;
    }

    @Override
    public void onDismiss() {
        if (view.loadingDialog.isShowing()) {
            view.loadingDialog.dismiss();
        }
    }

    @Override
    public void onRecordLoaded(PayRecord record) {
        ArrayList<PayRecord.OrderItem> src = record.getData().getOrder();
        // total is overwritten by every reply, so the latest response decides when showRecords
        // stops paging.
        view.total = record.getData().getTotal();
        // Appends rather than replaces. initData and DateFilterListener clear orders before their
        // page-1 loads.
        view.orders.addAll(src);
        view.showRecords(view.orders);
        view.showStatus(true, "");
    }

    @Override
    public void onToast(String tip) {
        PelmevoGamesApi.getInstance().toastShow(tip);
    }

    @Override
    public void onLoadFinish() {
        view.listView.stopLoadMore();
    }

    @Override
    public void onLoadError(String err) {
        view.showStatus(false, err);
    }

    @Override
    public void onPageBack() {
        // Steps back the page number that onLoadMore advanced before its request.
        view.page--;
    }
}
