/*
 * RecyclerView adapter that pairs each entry of a user list with the Businessinfo stored under
 * that user's uid in a separate map. Both collections are held by reference, so whoever owns them
 * can refill them and then call a notify method to redraw. onCreateViewHolder inflates a row, and
 * its ViewHolder caches the six text views once. onBindViewHolder then only looks up the user at
 * the position and its details, and sets the texts.
 */
package com.cytezo.yoonetApp.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.boozegalaxy.R;
import com.cytezo.yoonetApp.Models.Businessinfo;
import com.cytezo.yoonetApp.Models.User;

import java.util.List;
import java.util.Map;

/**
 * One row per user: its business type and, from the details keyed by its uid, the cellphone,
 * status, working hours, address and email. A user whose details have not arrived shows them blank.
 */
public class CommonBusinessListAddapter extends RecyclerView.Adapter<CommonBusinessListAddapter.ViewHolder> {
    private final List<User> userList;
    /**
     * Keyed by uid; a user with no key here gets a blank row instead of an exception.
     */
    private final Map<String, Businessinfo> businessDetails;
    private final Context context;

    public CommonBusinessListAddapter(List<User> userList, Map<String, Businessinfo> businessDetails, Context context) {
        this.userList = userList;
        this.businessDetails = businessDetails;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the row's layout params apply.
        View view = LayoutInflater.from(context).inflate(R.layout.business_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        User user = userList.get(position);
        // The default is a fresh Businessinfo whose getters all return null, and setText(null)
        // shows empty text, which is how missing details become blank.
        Businessinfo businessinfo = businessDetails.getOrDefault(user.getUid(), new Businessinfo());
        holder.type.setText(user.getFullname());
        holder.cellphone.setText(businessinfo.getBusinesscellphone());
        holder.status.setText(businessinfo.getStatus());
        holder.workinghours.setText(businessinfo.getWorkinghours());
        holder.address.setText(businessinfo.getAddress());
        holder.email.setText(businessinfo.getEmail());
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView type;
        final TextView cellphone;
        final TextView status;
        final TextView workinghours;
        final TextView address;
        final TextView email;

        ViewHolder(View itemView) {
            super(itemView);
            type = itemView.findViewById(R.id.item_type);
            cellphone = itemView.findViewById(R.id.item_cellphone);
            status = itemView.findViewById(R.id.item_status);
            workinghours = itemView.findViewById(R.id.item_workinghours);
            address = itemView.findViewById(R.id.item_address);
            email = itemView.findViewById(R.id.item_email);
        }
    }
}
