/*
 * A bottom sheet that lists the VPN servers in expandable groups and hands the chosen city back
 * through ServersSheetListener, dismissing itself first. On view creation it wires the back
 * button, builds the ServersAdapter with the current selection, then groups
 * DataManager.getVPNServers() with categorizeServers and adds the groups. initRecycler must run
 * before getData, because categorizeServers writes adapter.selectedServerId to open the group that
 * holds the selected server.
 */
package com.ixlatec.usavpn.ui.servers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ixlatec.usavpn.Application.DataManager;
import com.ixlatec.usavpn.Helper.IPLocationHelper;
import com.ixlatec.usavpn.Model.Server;
import com.ixlatec.usavpn.Model.ServerModel;
import com.ixlatec.usavpn.R;
import com.ixlatec.usavpn.databinding.SheetServersBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class ServersSheet extends BottomSheetDialogFragment {
    /**
     * Receives the selection, and is null only when the no-argument constructor built the sheet.
     */
    private final ServersSheetListener listener;
    private SheetServersBinding binding;
    private ServersAdapter adapter;

    public ServersSheet(ServersSheetListener listener) {
        this.listener = listener;
    }

    /**
     * Used when the system recreates the sheet, after a rotation or a restored process. That copy
     * has no listener, so it closes and the user opens the list again.
     */
    public ServersSheet() {
        this(null);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SheetServersBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
        // A sheet without a listener has nowhere to send a click, so it closes at once.
        if (listener == null)
            dismiss();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listeners();
        initRecycler();
        getData();
    }

    private void listeners() {
        binding.imgBack.setOnClickListener(view -> dismiss());
    }

    private void initRecycler() {
        // recycler view
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        binding.recycler.setLayoutManager(layoutManager);

        // adapter
        adapter = new ServersAdapter() {
            @Override
            void onItemClick(int position, ServerModel model, Server server) {
                // Dismisses before calling the listener, so the listener runs while the sheet is
                // already closing.
                dismiss();
                listener.onServerSelect(model, server);
            }
        };
        binding.recycler.setAdapter(adapter);

        // Default open group, which categorizeServers replaces when a group holds the selected
        // server.
        adapter.selectedServerId = 1;
        // GetSelectedCServer is called up to three times here, and a null result or a null id
        // leaves selectedCityId null.
        if (DataManager.GetSelectedCServer() != null && DataManager.GetSelectedCServer().getId() != null) {
            adapter.selectedCityId = DataManager.GetSelectedCServer().getId();
        } else {
            adapter.selectedCityId = null;
        }
    }

    /**
     * Groups servers by hostname, or by its Farsi country name when the device language is "fa",
     * and numbers the servers in input order with setIndex. For example, hostnames A, B, A get
     * indexes 0, 1, 2 and form group A with two servers and group B with one. Group ids start at 1
     * and follow HashMap iteration, so rows need not keep the input order. Each group list gets
     * its first server when it is created, so value.get(0) always finds one, and the group's flag
     * comes from that first server.
     */
    public ArrayList<ServerModel> categorizeServers(List<Server> servers) {
        Map<String, ArrayList<Server>> categoryMap = new HashMap<>();

        String deviceLanguage = Locale.getDefault().getLanguage(); // e.g., "en" or "fa"

        int index = 0;
        for (Server server : servers) {
            String category = server.getHostname();
            server.setIndex(index++);

            // Hostnames that translate to the same Farsi name end up in one group.
            if (deviceLanguage.equals("fa")) {
                category = IPLocationHelper.getFarsiCountryName(category);
            }

            if (!categoryMap.containsKey(category)) {
                categoryMap.put(category, new ArrayList<>());
            }
            ArrayList<Server> categoryList = categoryMap.get(category);
            categoryList.add(server);
        }

        ArrayList<ServerModel> result = new ArrayList<>();
        long id = 1;
        for (Map.Entry<String, ArrayList<Server>> entry : categoryMap.entrySet()) {
            String key = entry.getKey();
            ArrayList<Server> value = entry.getValue();
            // The row of the selected server starts open.
            if (value.contains(DataManager.GetSelectedCServer()))
                adapter.selectedServerId = id;
            result.add(new ServerModel(
                    id++,
                    key,
                    value.get(0).getFlag(),
                    value
            ));
        }
        return result;
    }

    private void getData() {
        // Runs after initRecycler, because categorizeServers writes to adapter.
        ArrayList<ServerModel> data = categorizeServers(DataManager.getVPNServers());
        adapter.addAll(data);
    }

    public interface ServersSheetListener {
        void onServerSelect(ServerModel model, Server server);
    }
}
