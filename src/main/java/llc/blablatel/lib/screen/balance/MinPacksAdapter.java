/*
 * Shows MinPack items in a RecyclerView, one item_min_pack row per item, on top of BaseAdapter,
 * which holds the items.
 */
package llc.blablatel.lib.screen.balance;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import java.util.List;

import llc.blablatel.lib.R;
import llc.blablatel.lib.data.model.MinPack;
import llc.blablatel.lib.widget.BaseAdapter;

public class MinPacksAdapter extends BaseAdapter<MinPackHolder, MinPack> {

    public MinPacksAdapter(@Nullable List<MinPack> items) {
        super(items);
    }

    @Override
    public void onBindViewHolder(MinPackHolder holder, int position) {
        // The base class call runs first; then the row is filled from the item at this position.
        super.onBindViewHolder(holder, position);
        holder.bind(getItem(position));
    }

    @Override
    public MinPackHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView adds the row itself, and the parent only supplies
        // the layout params.
        return new MinPackHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_min_pack, parent, false));
    }

}
