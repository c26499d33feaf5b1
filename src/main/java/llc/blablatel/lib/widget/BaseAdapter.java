package llc.blablatel.lib.widget;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list with a search filter: the shown items are the full list
 * filtered by the current search string (upper case), and a row click reports its item.
 */
public abstract class BaseAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {

    public interface OnItemClickListener<T> {
        void onItemClick(View view, @NonNull T item);
    }

    private List<T> mItems = new ArrayList<>();
    private List<T> mFilteredItems = new ArrayList<>();
    private String mSearchStr = "";
    private RecyclerView mRecyclerView;
    private OnItemClickListener<T> mOnItemClickListener;

    public BaseAdapter(@Nullable List<T> items) {
        setItems(items);
    }

    private void setItems(@Nullable List<T> items) {
        mItems = items != null ? new ArrayList<>(items) : new ArrayList<>();
        mFilteredItems = TextUtils.isEmpty(mSearchStr) ? applyEmptyFilter() : applyFilter(mSearchStr, mItems);
    }

    /**
     * The items matching a non-empty search string; by default all of them.
     */
    protected List<T> applyFilter(String searchStr, @NonNull List<T> items) {
        return new ArrayList<>(items);
    }

    /**
     * The items shown while there is no search string; by default all of them.
     */
    protected @NonNull List<T> applyEmptyFilter() {
        return new ArrayList<>(mItems);
    }

    public void onSearch(@Nullable String searchStr) {
        mSearchStr = searchStr == null ? "" : searchStr.toUpperCase();
        setItems(mItems);
        refreshRecycler();
    }

    public String getSearchStr() {
        return mSearchStr;
    }

    public void updateItems(@Nullable List<T> items) {
        setItems(items);
        refreshRecycler();
    }

    @Nullable
    public T getItem(int position) {
        if (position < 0 || position >= mFilteredItems.size()) {
            return null;
        }
        return mFilteredItems.get(position);
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    public void refreshRecycler() {
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final VH holder, int position) {
        holder.itemView.setOnClickListener(v -> {
            T item = getItem(holder.getAdapterPosition());
            if (mOnItemClickListener != null && item != null) {
                mOnItemClickListener.onItemClick(v, item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mFilteredItems.size();
    }
}
