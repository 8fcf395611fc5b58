/*
 * Backs a RecyclerView of contact-us topics with an internal list that callers fill through clear
 * and addAll. Each row shows the topic text for the device language and a send or next label and
 * icon. Row taps go to the abstract onItemClick, which the owning screen implements.
 */
package com.ixlatec.usavpn.ui.contact_us;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlatec.usavpn.Model.ContactUsModel;
import com.ixlatec.usavpn.R;
import com.ixlatec.usavpn.databinding.ItemContactUsBinding;

import java.util.ArrayList;
import java.util.Locale;

public abstract class ContactUsAdapter  extends RecyclerView.Adapter<ContactUsAdapter.MainHolder> {

    /**
     * addAll copies the entries into this list, so later changes to the caller's list are not
     * reflected here.
     */
    private final ArrayList<ContactUsModel> dataList = new ArrayList<>();

    @NonNull
    @Override
    public MainHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        ItemContactUsBinding binding = ItemContactUsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new MainHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MainHolder holder, int position) {

        holder.bind(position, dataList.get(position));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @UiThread
    public void addAll(ArrayList<ContactUsModel> list) {

        dataList.addAll(list);
        // The inserted range is reported from position 0, which matches the data only when the
        // list was empty beforehand, as it is after clear. For example, after clearing 5 rows,
        // adding 3 reports positions 0 to 2.
        notifyItemRangeInserted(0, list.size());
    }

    @UiThread
    public void clear() {

        // The count is read before clearing, because getItemCount reads the same list and would
        // return 0 afterwards.
        int count = getItemCount();

        dataList.clear();
        notifyItemRangeRemoved(0, count);
    }


    public class MainHolder extends RecyclerView.ViewHolder {

        private final ItemContactUsBinding binding;

        public MainHolder(ItemContactUsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(int position, ContactUsModel model) {

            // The language is read on every bind, so it follows the default locale at that moment.
            // The code fa picks model.fa, and any other code picks model.en.
            String language = Locale.getDefault().getLanguage();

            if ("fa".equals(language)) {
                binding.txtText.setText(model.fa);
            } else {
                binding.txtText.setText(model.en);
            }

            // Both branches set the label, color and icon, so a recycled holder never keeps the
            // other kind's look.
            if (model.other) {

                binding.txtSend.setText(R.string.next);
                binding.txtSend.setTextColor(ContextCompat.getColor(binding.txtSend.getContext(), R.color.white));
                binding.imgSend.setImageResource(R.drawable.ic_contact_us_next);

            } else {

                binding.txtSend.setText(R.string.send);
                binding.txtSend.setTextColor(ContextCompat.getColor(binding.txtSend.getContext(), R.color.white));
                binding.imgSend.setImageResource(R.drawable.ic_contact_us_send);
            }

            // The listener captures the position and model from this bind, so a tap reports the
            // row as it was last bound.
            binding.linearParent.setOnClickListener(view -> onItemClick(position, model));

        }
    }

    /**
     * This is package-private, so the implementing subclass must live in this package, as the
     * anonymous one in ContactUsActivity does.
     */
    abstract void onItemClick(int position, ContactUsModel model);

}
