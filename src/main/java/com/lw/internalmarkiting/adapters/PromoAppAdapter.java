/*
 * Shows promo apps in a RecyclerView, one row per app; each row is inflated from the result layout
 * and filled by handing the PromoApp to its binding as the view model. Items are only ever
 * appended through addPromoApp, with no removal or replacement, so positions stay stable once
 * inserted.
 */
package com.lw.internalmarkiting.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lw.internalmarkiting.databinding.ResultBinding;
import com.lw.internalmarkiting.promo.model.PromoApp;

import java.util.ArrayList;
import java.util.List;

public final class PromoAppAdapter extends RecyclerView.Adapter<PromoAppAdapter.PromoViewHolder> {

    /**
     * Backing list that onBindViewHolder indexes directly; it must change only through addPromoApp
     * so that each change is followed by a matching notify call.
     */
    private final List<PromoApp> promoApps = new ArrayList<>();

    @Override
    public PromoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches the row itself, while passing the
        // parent still lets layout params resolve.
        ResultBinding binding = ResultBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new PromoViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(PromoViewHolder promoHolder, int position) {
        promoHolder.bind(promoApps.get(position));
    }

    @Override
    public int getItemCount() {
        return promoApps.size();
    }

    public final void addPromoApp(PromoApp promoApp) {
        List<PromoApp> promoApps = this.promoApps;
        // After adding the third app, for example, the size is 3 and position 2 is announced, so
        // only that row is refreshed rather than the whole list.
        promoApps.add(promoApp);
        // notify about the item at the last index
        notifyItemInserted(promoApps.size() - 1);
    }

    public static final class PromoViewHolder extends RecyclerView.ViewHolder {

        private final ResultBinding binding;

        public PromoViewHolder(ResultBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final void bind(PromoApp promoApp) {
            binding.setViewModel(promoApp);
        }

    }

}
