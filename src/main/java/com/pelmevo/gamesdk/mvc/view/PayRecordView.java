/*
 * Shows a paged, optionally month-filtered list of payment records. The constructor inflates the
 * layout, requests page 1 at once, and only then wires the listeners. Each request builds a new
 * PayRecordModel whose PayRecordCallback appends the returned orders to the shared orders list,
 * hands the whole list to showRecords, and switches between the list and the error view through
 * showStatus. Pull-to-load increments page. DateFilterListener resets page, orders and the
 * year/month filter before reloading, so these fields are state shared with the two helper
 * classes.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmevo.gamesdk.adapter.PayRecordAdapter;
import com.pelmevo.gamesdk.bean.PayRecord;
import com.pelmevo.gamesdk.interfaces.callback.PayRecordNavigator;
import com.pelmevo.gamesdk.mvc.model.PayRecordModel;
import com.pelmevo.gamesdk.utils.DensityUtils;
import com.pelmevo.gamesdk.utils.ResourceUtils;
import com.pelmevo.gamesdk.view.DateSelectDialog;
import com.pelmevo.gamesdk.view.LoadingDialog;
import com.pelmevo.gamesdk.view.xlistview.XListView;
import com.pelmevo.gamesdk.view.xlistview.XListViewListener;

import java.util.ArrayList;
import java.util.Calendar;

public class PayRecordView extends BaseView implements View.OnClickListener,
        XListViewListener {

    /**
     * ListView
     */
    XListView listView;

    /**
     * 关闭按钮
     */
    RelativeLayout closeLayout;
    /**
     * 选择日期
     */
    TextView filterView;
    /**
     * 当前请求的页码
     */
    int page = 1;
    /**
     * 记录的集合
     */
    ArrayList<PayRecord.OrderItem> orders = new ArrayList<>();
    /**
     * Adapter
     */
    PayRecordAdapter adapter;

    /**
     * Filter values sent with every request. Empty strings mean no filter, as set by initData and
     * by the filter reset.
     */
    String year, month;

    /**
     * 全部的记录数
     */
    int total;

    /**
     * Created on the first open and reused afterwards, so its starting date is today's date at
     * that first open only.
     */
    private DateSelectDialog datePickerDialog;

    Context context;
    /**
     * 空数据的View
     */
    private TextView emptyView;
    /**
     * 错误时候的View
     */
    private TextView errorView;

    /**
     * Shared with the helpers: it is shown before each request and dismissed when
     * PayRecordCallback.onDismiss runs.
     */
    LoadingDialog loadingDialog;

    PayRecordNavigator navigator;

    /**
     * initData sends the first request before bindListeners runs, and it shows the loading dialog,
     * so the dialog passed in must already be usable.
     */
    public PayRecordView(Context context, PayRecordNavigator navigator, LoadingDialog loadingDialog) {
        this.context = context;
        this.navigator = navigator;
        this.loadingDialog = loadingDialog;
        initViews();
        initData();
        bindListeners();
    }

    /**
     * Each call creates a fresh model and callback. In this class's callers, type is 1 for a
     * first-page load and 2 for load-more.
     */
    final void loadRecords(int pageNumber, int type, String year, String month) {
        new PayRecordModel(context, new PayRecordCallback(this)).requestRecords(pageNumber, type, year, month);
    }

    /**
     * src is the accumulated orders list, not just the latest page. The empty branch applies only
     * on page 1; an empty later page falls through and keeps the existing rows.
     */
    final void showRecords(ArrayList<PayRecord.OrderItem> src) {
        if (page == 1 && src.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // Turned off so an empty list cannot trigger onLoadMore.
            listView.setPullLoadEnable(false);
            return;
        }
        emptyView.setVisibility(View.GONE);
        listView.setPullLoadEnable(true);
        if (adapter == null) {
            adapter = new PayRecordAdapter(context, src);
            listView.setAdapter(adapter);
        } else {
            adapter.setData(src);
        }
        listView.stopLoadMore();
        // Paging stops once the accumulated count reaches the server's total. For example, with
        // total 25, the page that brings the list to 25 rows disables pull-to-load.
        if (src.size() >= total) {
            listView.setPullLoadEnable(false);
        }
    }

    /**
     * Toggles between the list and an error text. The error view is inflated from the ViewStub on
     * the first failure only and reused after that.
     */
    void showStatus(boolean success, String err) {
        if (success) {
            listView.setVisibility(View.VISIBLE);
            if (errorView != null) {
                errorView.setVisibility(View.GONE);
            }
            return;
        }

        if (errorView == null) {
            ViewStub viewStub = rootView.findViewById(ResourceUtils.getViewId(context, "viewstub"));
            errorView = (TextView) viewStub.inflate();
            // A click on the error text is handled in onClick as a retry.
            errorView.setOnClickListener(this);
        }
        if (listView.getVisibility() == View.VISIBLE) {
            listView.setVisibility(View.GONE);
        }
        if (emptyView.getVisibility() == View.VISIBLE) {
            emptyView.setVisibility(View.GONE);
        }
        errorView.setVisibility(View.VISIBLE);
        // For example, err "网络异常" is shown as "网络异常，点击重试".
        errorView.setText(String.format("%s，点击重试", err));
    }

    private void initViews() {

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(ResourceUtils.getLayoutId(context, "trl_record_layout"), null);

        listView = rootView
                .findViewById(ResourceUtils.getViewId(context, "lv_record"));
        closeLayout = rootView
                .findViewById(ResourceUtils.getViewId(context, "rl_guanbi"));
        filterView = rootView
                .findViewById(ResourceUtils.getViewId(context, "tv_chose"));

        // Pull-to-refresh is off, matching the empty onRefresh; only load-more paging is used.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(true);
        emptyView = rootView.findViewById(ResourceUtils.getViewId(context, "tv_none"));
    }

    /**
     * Clears the state and sends the unfiltered first-page request. DateFilterListener.onReset
     * repeats the same steps when the filter is cleared.
     */
    private void initData() {
        loadingDialog.show();
        orders.clear();
        page = 1;
        year = "";
        month = "";
        loadRecords(1, 1, "", "");
    }

    private void bindListeners() {
        closeLayout.setOnClickListener(this);
        listView.setXListViewListener(this);
        filterView.setOnClickListener(this);
    }

    /**
     * The width is applied to the dialog's window after show(); the window's current height is
     * kept.
     */
    private void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        if (datePickerDialog == null) {
            datePickerDialog = new DateSelectDialog(this.context,
                    3, new DateFilterListener(this),
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DATE));
        }
        datePickerDialog.show();
        final WindowManager.LayoutParams params = datePickerDialog.getWindow().getAttributes();
        // 330 is converted from dp to pixels by DensityUtils.dip2px.
        datePickerDialog.getWindow().setLayout(DensityUtils.dip2px(context, 330), params.height);

    }

    @Override
    public View getFooterView() {
        return null;
    }

    @Override
    public View getView() {
        return rootView;
    }


    @Override
    public void onRefresh() {

    }

    /**
     * A retry reloads page 1 with the current year/month filter still applied.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == closeLayout.getId()) {
            navigator.onClose();
        } else if (errorView != null && id == errorView.getId()) {
            loadingDialog.show();
            page = 1;
            loadRecords(1, 1, year, month);
        } else if (id == filterView.getId()) {
            showDatePicker();
        }
    }

    @Override
    public void onLoadMore() {
        page++;
        loadRecords(page, 2, year, month);
    }
}
