/*
 * Holds the views of one saved-account row of UserListAdapter.
 */
package com.pelmevo.gamesdk.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmevo.gamesdk.utils.ResourceUtils;

class ViewHolder {
    /**
     * Used only in the constructor, for the context that the resource lookups need.
     */
    final UserListAdapter adapter;
    TextView nameText;
    ImageView typeIcon;
    View deleteButton;

    ViewHolder(UserListAdapter adapter, View itemView) {
        this.adapter = adapter;
        // Each id is resolved by resource name through ResourceUtils, so the row layout must
        // contain views under exactly these names.
        nameText = (TextView) itemView.findViewById(ResourceUtils.getId(adapter.context, "tv_name_itemusermanager_trl"));
        typeIcon = (ImageView) itemView.findViewById(ResourceUtils.getId(adapter.context, "image_usertype_itemusermanager_trl"));
        deleteButton = itemView.findViewById(ResourceUtils.getId(adapter.context, "image_de_itemusermanager_trl"));
    }
}
