/*
 * Binds a list of ContactModel rows to a RecyclerView, showing a letter header above the first row
 * of each index group and loading avatars through Glide. Every row view shares this adapter as its
 * click listener: onBindViewHolder stores the row position as the view's tag, and onClick passes
 * that tag to the OnRecyclerItemClickListener.
 */
package com.brataro.community.view.contact;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brataro.community.MyApplication;
import com.brataro.community.R;
import com.brataro.community.interfaces.OnRecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ContactsViewHolder> implements View.OnClickListener {

    private List<ContactModel> contacts = new ArrayList<>();
    private Context context;

    public ContactsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list reference and triggers no refresh, so the caller must notify the
     * adapter after calling this.
     */
    public void setData(List<ContactModel> contacts){
        this.contacts = contacts;
    }

    private OnRecyclerItemClickListener mClickListener;

    public void setItemClickListener(OnRecyclerItemClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    @Override
    public ContactsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layaout_item_contacts, parent, false);
        view.setOnClickListener(this);
        return new ContactsViewHolder(view);
    }

    @Override
    public void onClick(View view) {
        if(mClickListener != null){
            // The tag is the boxed Integer position written by the latest bind of this view.
            mClickListener.itemClick((Integer) view.getTag());
        }
    }

    @Override
    public void onBindViewHolder(ContactsViewHolder holder, final int position) {
        final ContactModel contact = contacts.get(position);

        holder.itemView.setTag(position);

        // A header shows when the index differs from the previous row's, e.g. indices A, A, B give
        // headers at positions 0 and 2; an unsorted list would repeat a letter.
        if (position == 0 || (!contacts.get(position -1).getIndex().equals(contact.getIndex()))){
            holder.tvIndex.setVisibility(View.VISIBLE);
            holder.tvIndex.setText(contact.getIndex());
        }else {
            // Hiding explicitly matters because a recycled holder may still show a header from an
            // earlier row, and GONE also removes its space.
            holder.tvIndex.setVisibility(View.GONE);
        }

        holder.tvName.setText(contact.getContactsCustName());

        // 当前登录用户显示本地保存的头像
        if (contact.getContactsSysUserId() != null && contact.getContactsSysUserId().equals(MyApplication.getInstance().getBaseSharePreference().readUserId())){
            // The logged-in user sees the locally saved avatar instead of the server URL, with
            // img_touxiang as the placeholder while loading.
            Glide.with(context).load(MyApplication.getInstance().getBaseSharePreference().readAvatar()).dontAnimate().placeholder(R.drawable.img_touxiang).into(holder.ivAvatar);
        }else {
            Glide.with(context).load(contact.getContactsHeadPicUrl()).dontAnimate().placeholder(R.drawable.img_touxiang).into(holder.ivAvatar);
        }
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    class ContactsViewHolder extends RecyclerView.ViewHolder {
        TextView tvIndex;
        ImageView ivAvatar;
        TextView tvName;
        ContactsViewHolder(View itemView) {
            super(itemView);
            tvIndex = (TextView) itemView.findViewById(R.id.tv_index);
            ivAvatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
