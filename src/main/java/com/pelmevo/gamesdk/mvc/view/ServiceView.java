/*
 * Displays a customer-service panel whose rows are built from "name_content" strings, under a logo
 * picked by the configured template type. The constructor inflates the layout and wires the three
 * buttons. populateServices is called separately and appends one inflated row per entry into the
 * container. Back and OK both report onBack to the listener, while the close icon reports onClose.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.interfaces.callback.ServiceListener;
import com.pelmevo.gamesdk.utils.ResourceUtils;

import java.util.List;

/**
 * 客服热线view
 */

public class ServiceView extends BaseView implements View.OnClickListener {
    Context context;

    View backButton;
    View closeButton;
    View okButton;
    ImageView logoView;
    ServiceListener listener;
    LinearLayout serviceContainer;


    public ServiceView(Context context, ServiceListener listener) {
        this.context = context;
        this.listener = listener;
        initViews(context);
    }

    private void initViews(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(ResourceUtils.getLayout(context, "trl_serviceview_layout"), null);
        // Only this inner section, not the whole root, is returned by getContentView.
        updateView=rootView.findViewById(ResourceUtils.getId(context, "line1_serviceview_an_trl"));
        serviceContainer = rootView.findViewById(ResourceUtils.getId(context, "niear_service_container_trl"));
        logoView = rootView.findViewById(ResourceUtils.getId(this.context, "trl_ic_logo"));
        // The drawable name is built by appending the template type, so a type of 2 looks up
        // "ic_logo_trl_2".
        logoView.setImageResource(ResourceUtils.getDrawable(this.context, "ic_logo_trl_" + PelmevoGamesApi.getInstance().getmSdkConfig().getTpltype()));
        okButton = rootView.findViewById(ResourceUtils.getId(context, "bt_service_ok_trl"));
        backButton = rootView.findViewById(ResourceUtils.getId(context, "image_service_back_trl"));
        closeButton = rootView.findViewById(ResourceUtils.getId(context, "image_service_close_trl"));
        okButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public View getView() {
        return rootView;
    }

    /**
     * Each call adds rows to whatever the container already holds; a null or empty list leaves the
     * container unchanged.
     */
    public void populateServices(List<String> services) {
        if (services != null && services.size() > 0) {
            for (int i = 0; i < services.size(); i++) {
                String service = services.get(i);
                // Each entry is split on underscores: "Phone_12345" gives name "Phone" and content
                // "12345", and any text after a second underscore is not shown.
                String[] names = service.split("_");
                // With a null parent, the row's root layout parameters are not taken from the
                // container at inflation time.
                View itemView = inflater.inflate(ResourceUtils.getLayout(context, "trl_item_secviceview_layout"), null);
                TextView tvName = itemView.findViewById(ResourceUtils.getId(context, "tv_itemservice_name_trl"));
                TextView tvContent = itemView.findViewById(ResourceUtils.getId(context, "tv_itemservice_content_trl"));
                tvName.setText(names[0]);
                tvContent.setText(names[1]);
                serviceContainer.addView(itemView);
            }

        }

    }

    @Override
    public View getContentView() {
        return updateView;
    }

    @Override
    public void onClick(View v) {
        // Back and OK share one outcome: either one triggers the listener's onBack.
        if (v.getId() == backButton.getId() || v.getId() == okButton.getId()) {
            if (listener != null) {
                listener.onBack();
            }
        } else if (v.getId() == closeButton.getId()) {
            listener.onClose();
        }
    }
}
