/*
 * Shows one customer service contact row in a RecyclerView. The constructor looks up the row's
 * image and text views once. onBindViewHolder then fills them from a CustomerServiceMap each time
 * the row is bound.
 */
package com.pelratec.me.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratec.R;
import com.pelratec.common.utils.imageload.ImageDisplayOptions;
import com.pelratec.me.mapping.CustomerServiceMap;
import com.utils.ReaderImageLoader;

public class CustomerServiceViewHolder extends RecyclerView.ViewHolder {

    public ImageView imgUserHead;

    public TextView tvUserName;
    public TextView tvContact;
    public TextView tvQqNumber;

    public CustomerServiceViewHolder(View itemView) {
        super(itemView);
        imgUserHead = (ImageView) itemView.findViewById(R.id.img_user_head);
        tvUserName = (TextView) itemView.findViewById(R.id.text_user_name);
        tvQqNumber = (TextView) itemView.findViewById(R.id.text_number);
        tvContact = (TextView) itemView.findViewById(R.id.text_contact);
    }

    /**
     * The head image, name and number views are set in both branches, so a recycled row does not
     * keep the previous map's values. A null map clears the name and number text and passes an
     * empty head address to the shared image loader.
     */
    public void onBindViewHolder(CustomerServiceMap map) {

        String userHead = "";
        String name = "";
        String qq = "";

        if (map == null) {
            ReaderImageLoader.getInstance().displayImage(userHead, imgUserHead, ImageDisplayOptions.userHeadOptions);
            tvUserName.setText(name);
            tvQqNumber.setText(qq);
        } else {
            userHead = map.userHead;
            name = map.name;
            qq = map.qq;

            ReaderImageLoader.getInstance().displayImage(userHead, imgUserHead, ImageDisplayOptions.userHeadOptions);
            tvUserName.setText(name);
            tvQqNumber.setText(qq);
        }

    }
}
