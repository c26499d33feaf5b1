/*
 * Lists call records in a RecyclerView through BaseAdapter and supplies the search filter. A call
 * is kept when its upper-cased contact name or phone number contains the search text. Each row is
 * bound with the adapter's current search string, so the match can be highlighted.
 */
package llc.blablatel.lib.screen.calls;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import llc.blablatel.lib.R;
import llc.blablatel.lib.data.model.Call;
import llc.blablatel.lib.widget.BaseAdapter;

public class CallsAdapter extends BaseAdapter<CallHolder, Call> {

    public CallsAdapter(@Nullable List<Call> items) {
        super(items);
    }

    @Override
    public void onBindViewHolder(CallHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // getSearchStr passes the adapter's current query, so the holder can highlight it in the
        // name.
        holder.bind(getItem(position), getSearchStr());
    }

    @Override
    protected List<Call> applyFilter(String str, @NonNull List<Call> sourceList) {
        // Filtering builds a new list and only reads sourceList. Each call is added at most once,
        // because the else-if skips the phone check once the name has matched.
        List<Call> resultList = new ArrayList<>();
        for (int i = 0; i < sourceList.size(); i++) {
            Call item = sourceList.get(i);
            // Only the item text is upper-cased here, and str is used as received, so matching
            // ignores case only when str arrives upper-cased. For example, the contact "Anna"
            // matches str "AN".
            if (item.getContact() != null && item.getContact().getName() != null && item.getContact().getName().toUpperCase().contains(str)) {
                resultList.add(item);
            } else if (item.getPhone() != null && item.getPhone().toUpperCase().contains(str)) {
                resultList.add(item);
            }
        }
        return resultList;
    }

    @Override
    public CallHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context goes to the holder for its string lookups.
        return new CallHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_call, parent, false), parent.getContext());
    }

}
