/*
 * The player's vouchers in three tabs (unused, used, expired), loaded page by page from
 * /pay/coupons with type 1, 2 or 3. The tab titles carry the counts from the person-centre data.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.CanuseCommonBean;
import com.pelmevo.gamesdk.bean.PersonCentre;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.constant.ApiUrls;
import com.pelmevo.gamesdk.http.HttpManager;
import com.pelmevo.gamesdk.interfaces.HttpCallback;
import com.pelmevo.gamesdk.interfaces.callback.PromptCallback;
import com.pelmevo.gamesdk.parser.JsonParser;
import com.pelmevo.gamesdk.utils.ResourceUtils;
import com.pelmevo.gamesdk.view.xlistview.XListView;
import com.pelmevo.gamesdk.view.xlistview.XListViewListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows one tab at a time: type is 1 to 3 (tab index plus one), page counts from 1, and items
 * gathers every page loaded so far for the current tab.
 */
public class PersonCentrePanel extends BaseView implements View.OnClickListener, XListViewListener {
    Context context;
    PromptCallback callback;
    View closeLayout;
    TextView[] tabs = new TextView[3];
    XListView listView;
    TextView noneText;
    /**
     * The adapter reads this list directly, so each change to it is followed by
     * notifyDataSetChanged.
     */
    final List<CanuseCommonBean.VoucherItem> items = new ArrayList<CanuseCommonBean.VoucherItem>();
    final VoucherListAdapter adapter = new VoucherListAdapter();
    /**
     * Set by load when a request is sent, not when its answer arrives, so onLoadMore asks for the
     * page after the last one requested.
     */
    int type = 1;
    int page = 1;

    public PersonCentrePanel(Context context, PromptCallback callback, FragmentManager fragmentManager, PersonCentre centre) {
        this.context = context;
        this.callback = callback;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(ResourceUtils.getLayoutId(context, "trl_personcoupon_layout"), null);
        updateView = rootView;
        closeLayout = rootView.findViewById(ResourceUtils.getViewId(context, "rl_guanbi_trl"));
        tabs[0] = rootView.findViewById(ResourceUtils.getViewId(context, "textview_trl"));
        tabs[1] = rootView.findViewById(ResourceUtils.getViewId(context, "textview1_trl"));
        tabs[2] = rootView.findViewById(ResourceUtils.getViewId(context, "textview4_trl"));
        listView = rootView.findViewById(ResourceUtils.getViewId(context, "lv_canuse_trl"));
        noneText = rootView.findViewById(ResourceUtils.getViewId(context, "tv_none"));
        // A missing centre or missing data gives a count of "0" on every tab.
        PersonCentre.Data data = centre == null ? null : centre.getData();
        tabs[0].setText("未使用(" + count(data == null ? null : data.getVoucher_unused()) + ")");
        tabs[1].setText("已使用(" + count(data == null ? null : data.getVoucher_used()) + ")");
        tabs[2].setText("已过期(" + count(data == null ? null : data.getVoucher_expire()) + ")");
        listView.setAdapter(adapter);
        listView.setXListViewListener(this);
        closeLayout.setOnClickListener(this);
        for (TextView tab : tabs) tab.setOnClickListener(this);
        // Starts on the first page of the unused tab.
        load(1, 1);
    }

    /**
     * Null or empty gives "0", so "" shows as 未使用(0); any other string is shown unchanged.
     */
    static String count(String value) {
        return value == null || value.length() == 0 ? "0" : value;
    }

    void load(int type, int page) {
        this.type = type;
        this.page = page;
        // Page 1 starts a fresh list, and later pages are appended by show.
        if (page == 1) {
            items.clear();
            adapter.notifyDataSetChanged();
        }
        // Only the tab of the requested type is marked selected; for example, type 3 selects
        // tabs[2].
        for (int i = 0; i < tabs.length; i++) tabs[i].setSelected(i == type - 1);
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", String.valueOf(type));
        params.put("page", String.valueOf(page));
        Map<String, String> headers = new HashMap<String, String>();
        User user = PelmevoGamesApi.getInstance().getmSdkInitHelp().getUser();
        // The token header is sent only when a logged-in user with a token exists.
        if (user != null && user.getToken() != null) {
            headers.put("token", user.getToken());
        }
        // Each answer is checked against the tab that is open when it arrives, and answers for a
        // tab the user has left are dropped. Only the tab is compared, not the page.
        final int requested = type;
        HttpManager.getInstance().post(ApiUrls.COUPON_URL, params, headers, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                if (requested != PersonCentrePanel.this.type) return;
                CanuseCommonBean bean = JsonParser.parseCanuseCommon(response);
                // A nonzero code or missing data adds no rows and shows a toast: codes above 10
                // show the server's msg, and others show the code, so code 5 gives 系统错误(5).
                if (bean.getCode() != 0 || bean.getData() == null) {
                    show(new ArrayList<CanuseCommonBean.VoucherItem>(), 0);
                    PelmevoGamesApi.getInstance().toastShow(bean.getCode() > 10 ? bean.getMsg()
                            : String.format("系统错误(%s)", bean.getCode()));
                    return;
                }
                show(bean.getData().getVoucher(), bean.getData().getTotal());
            }

            @Override
            public void onFailure(String error) {
                if (requested != PersonCentrePanel.this.type) return;
                // The empty show still stops the load-more spinner and turns load-more off.
                show(new ArrayList<CanuseCommonBean.VoucherItem>(), 0);
                PelmevoGamesApi.getInstance().toastShow(error);
            }
        });
    }

    /** Appends a loaded page; load-more stays on while fewer than total rows are shown. */
    void show(List<CanuseCommonBean.VoucherItem> list, int total) {
        items.addAll(list);
        adapter.notifyDataSetChanged();
        // The empty notice depends on all loaded pages, not just the last one.
        noneText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        listView.stopLoadMore();
        // Example: total 25 with pages of 10 gives 10 and then 20, both below 25, so load-more
        // stays on; the third page brings 25 and turns it off. An empty page also turns it off,
        // whatever total says.
        listView.setPullLoadEnable(!list.isEmpty() && items.size() < total);
    }

    /**
     * Pull-to-refresh does nothing here.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // Asks for the next page of the open tab; load records the new page number.
        load(type, page + 1);
    }

    @Override
    public void onClick(View v) {
        if (v == closeLayout) {
            if (callback != null) callback.onClose();
            return;
        }
        for (int i = 0; i < tabs.length; i++) {
            // Tapping the tab already open does nothing, and any other tab reloads from page 1.
            if (v == tabs[i] && type != i + 1) load(i + 1, 1);
        }
    }

    /**
     * Rows are recycled: a convertView is reused, and all four fields are set again on every call.
     */
    class VoucherListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflates a row only when no recycled view is offered.
                convertView = View.inflate(context, ResourceUtils.getLayoutId(context, "trl_item_canuse_common_layout"), null);
            }
            CanuseCommonBean.VoucherItem item = items.get(position);
            ((TextView) convertView.findViewById(ResourceUtils.getViewId(context, "tv_name_trl"))).setText(item.getName());
            ((TextView) convertView.findViewById(ResourceUtils.getViewId(context, "tv_price_trl"))).setText("￥" + item.getMoney());
            ((TextView) convertView.findViewById(ResourceUtils.getViewId(context, "tv_des_trl"))).setText(item.getDesc());
            ((TextView) convertView.findViewById(ResourceUtils.getViewId(context, "tv_time_trl"))).setText(item.getEtime());
            return convertView;
        }
    }
}
