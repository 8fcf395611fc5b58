/*
 * Shows the cities of one server group as a list, one row per Server, marking the row whose id
 * equals selectedCityId and showing a pro badge when the server reports it. The owner subclasses
 * it and implements onItemClick, which receives the row position and its Server. The list is
 * filled through addAll and emptied through clear, and each tells the RecyclerView which range
 * changed.
 */
package com.ixlatec.usavpn.ui.servers;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlatec.usavpn.Application.MainApplication;
import com.ixlatec.usavpn.Model.Server;
import com.ixlatec.usavpn.R;
import com.ixlatec.usavpn.databinding.ItemCityBinding;

import java.util.ArrayList;
import java.util.Objects;

public abstract class CitiesAdapter extends RecyclerView.Adapter<CitiesAdapter.MainHolder> {
    /**
     * Backs every row: position n in the RecyclerView is dataList.get(n).
     */
    private final ArrayList<Server> dataList = new ArrayList<>();
    /**
     * Compared with Objects.equals, so a null server id matches a null selection.
     */
    public String selectedCityId;

    @NonNull
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public MainHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MainHolder(ItemCityBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MainHolder holder, int position) {
        holder.bind(position, dataList.get(position));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void addAll(ArrayList<Server> serverList) {
        dataList.addAll(serverList);
        notifyItemRangeInserted(0, serverList.size());
    }

    @SuppressLint("NotifyDataSetChanged")
    public void clear() {
        // Taken before clearing, because getItemCount reads the list that clear empties.
        int size = getItemCount();
        dataList.clear();
        notifyItemRangeRemoved(0, size);
    }

    abstract void onItemClick(int position, Server server);

    public class MainHolder extends RecyclerView.ViewHolder {
        private final ItemCityBinding binding;

        public MainHolder(ItemCityBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }

        @SuppressLint("SetTextI18n")
        public void bind(int position, Server server) {
            if (Objects.equals(server.getId(), selectedCityId)) {
                binding.imgSelect.setImageResource(R.drawable.ic_server_select);
            } else {
                binding.imgSelect.setImageResource(R.drawable.ic_server_unselect);
            }

            // Writes the row position back into the Server object, so the model carries the index
            // it was last shown at.
            server.setPosition(position);
            // Rows are numbered from one, not named: position 0 reads as the server string plus "
            // #1".
            binding.txtServerName.setText(MainApplication.lastLaunchedActivity.getResources().getString(R.string.server) + " #" + (position + 1));

            if (server.isPro()) {
                binding.txtBadgePro.setVisibility(View.VISIBLE);
            } else {
                binding.txtBadgePro.setVisibility(View.GONE);
            }

            // The listener keeps the position and server from this bind, and a later bind replaces
            // it.
            binding.linearParent.setOnClickListener(view -> onItemClick(position, server));
        }
    }
}
