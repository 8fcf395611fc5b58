/*
 * Shows server groups as expandable rows, each with a name, a round flag image and a nested city
 * list built by its own CitiesAdapter. A row's open state is kept in the tag of linearServer as
 * "open" or "close". Bind sets the tag from selectedServerId, a click flips it, and openOrClose
 * then applies the icon, background and list visibility. A city click in any nested list goes up,
 * together with its group's ServerModel, through this class's abstract onItemClick, which the
 * owner implements.
 */
package com.ixlatec.usavpn.ui.servers;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixlatec.usavpn.Application.DataManager;
import com.ixlatec.usavpn.Application.MainApplication;
import com.ixlatec.usavpn.Model.Server;
import com.ixlatec.usavpn.Model.ServerModel;
import com.ixlatec.usavpn.R;
import com.ixlatec.usavpn.databinding.ItemServerBinding;
import com.ixlatec.usavpn.utils.AnimationsHelper;

import java.util.ArrayList;

public abstract class ServersAdapter extends RecyclerView.Adapter<ServersAdapter.MainHolder> {
    /**
     * One ServerModel per row, whose cities fill that row's nested list.
     */
    private final ArrayList<ServerModel> dataList = new ArrayList<>();
    /**
     * Shared by all rows to animate a nested list open and closed.
     */
    private final AnimationsHelper animationsHelper = new AnimationsHelper();
    public String selectedCityId;
    /**
     * Id of the group whose row starts open, compared with model.id on each bind.
     */
    public long selectedServerId;

    @NonNull
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public MainHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MainHolder(ItemServerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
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
    public void addAll(ArrayList<ServerModel> serverList) {
        dataList.addAll(serverList);
        notifyItemRangeInserted(0, serverList.size());
    }

    @SuppressLint("NotifyDataSetChanged")
    public void clear() {
        int size = getItemCount();
        dataList.clear();
        notifyItemRangeRemoved(0, size);
    }

    abstract void onItemClick(int position, ServerModel model, Server cityModel);

    public class MainHolder extends RecyclerView.ViewHolder {
        private final ItemServerBinding binding;
        /**
         * Replaced on every bind, so a recycled row never keeps the city list of the group it
         * showed before.
         */
        private CitiesAdapter adapter;

        public MainHolder(ItemServerBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }

        @SuppressLint("SetTextI18n")
        public void bind(int position, ServerModel model) {

            // recycler view
            LinearLayoutManager layoutManager = new LinearLayoutManager(binding.recycler.getContext());
            binding.recycler.setLayoutManager(layoutManager);

            // adapter
            adapter = new CitiesAdapter() {
                @Override
                void onItemClick(int cityPosition, Server server) {
                    ServersAdapter.this.onItemClick(cityPosition, model, server);
                }
            };
            // The selected mark in the nested list follows DataManager.Server_ID.
            adapter.selectedCityId = DataManager.Server_ID;
            binding.recycler.setAdapter(adapter);

            binding.txtServerName.setText(model.name);

            int drawableId = model.flag;
            // model.flag is used as a drawable resource id, and Glide then crops the decoded
            // bitmap to a circle.
            Bitmap bitmap = BitmapFactory.decodeResource(MainApplication.lastLaunchedActivity.getResources(), drawableId);
            Glide.with(MainApplication.lastLaunchedActivity)
                    .load(bitmap)
                    .circleCrop()
                    .into(binding.imgIcon);

            // Set on every bind, so a recycled row does not keep the open or closed state of the
            // group it showed before.
            binding.linearServer.setTag(model.id == selectedServerId ? "open" : "close");

            // Applies the state without animation, so a row that is bound already open shows its
            // list at once instead of expanding.
            openOrClose(false);
            // On the fresh adapter clear removes nothing, and addAll then fills it with
            // model.cities.
            adapter.clear();
            adapter.addAll(model.cities);

            // Toggles only this row, because every row keeps its own tag, so several groups can be
            // open at the same time.
            binding.linearServer.setOnClickListener(view -> {
                if ("open".equals(binding.linearServer.getTag())) {
                    binding.linearServer.setTag("close");
                } else {
                    binding.linearServer.setTag("open");
                }
                openOrClose(true);
            });
        }

        /**
         * Reads the state from the tag, not from a field, so it works for whichever group the
         * holder shows now. isAnimate is false when called from bind and true when called from a
         * click.
         */
        private void openOrClose(boolean isAnimate) {
            if ("open".equals(binding.linearServer.getTag())) {
                binding.imgOpen.setImageResource(R.drawable.ic_server_open);
                binding.linearParent.setBackgroundColor(ContextCompat.getColor(binding.linearServer.getContext(), R.color.color_server_selected_back));
                if (isAnimate) {
                    animationsHelper.expandView(binding.recycler);
                } else {
                    binding.recycler.setVisibility(View.VISIBLE);
                }
            } else {
                binding.imgOpen.setImageResource(R.drawable.ic_server_close);
                binding.linearParent.setBackground(null);
                if (isAnimate) {
                    animationsHelper.collapseView(binding.recycler);
                } else {
                    binding.recycler.setVisibility(View.GONE);
                }
            }
        }
    }
}
