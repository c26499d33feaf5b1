/*
 * Adapts a mixed list of SoundItem entries to a RecyclerView. Each entry's getType picks the view
 * type, and one rule keeps creation and binding in step: TYPE_ITEM gets a sound row and
 * SoundHolder, any other type a header row and SoundHeaderHolder. The click listener and dialer
 * flag are handed to every SoundHolder it creates.
 */
package llc.blablatel.lib.screen.sounds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import llc.blablatel.lib.R;
import llc.blablatel.lib.data.model.Sound;
import llc.blablatel.lib.data.model.SoundHeader;
import llc.blablatel.lib.data.model.SoundItem;
import llc.blablatel.lib.widget.BaseAdapter;

public class SoundsAdapter extends BaseAdapter<RecyclerView.ViewHolder, SoundItem> {

    private Boolean mIsDialer;
    private SoundsOnClickListener mOnClickListener;

    public SoundsAdapter(@NonNull List<SoundItem> list,
                         SoundsOnClickListener listener,
                         Boolean isDialer) {
		super(list);
		mIsDialer = isDialer;
		mOnClickListener = listener;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// TYPE_ITEM is a sound, anything else is a header
		if(getItemViewType(position) == SoundItem.TYPE_ITEM) {
			Sound item = (Sound)getItem(position);
			SoundHolder soundHolder = (SoundHolder)holder;
			// Only sound rows pass through the base adapter's binding; header rows skip it.
			super.onBindViewHolder(soundHolder, position);
			soundHolder.bind(item);
		} else {
			SoundHeader item = (SoundHeader)getItem(position);
			SoundHeaderHolder headerHolder = (SoundHeaderHolder)holder;
			headerHolder.bind(item);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// View types must agree with getItemViewType: TYPE_ITEM inflates a sound row, any other value a
		// header.
		if(viewType == SoundItem.TYPE_ITEM) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sound, parent, false);

			return new SoundHolder(view, mOnClickListener, mIsDialer);
		} else {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sound_header, parent, false);

			return new SoundHeaderHolder(view);
		}
	}

	@Override
	public int getItemViewType(int position) {
		// The casts in onBindViewHolder depend on this: a TYPE_ITEM entry has to be a Sound, and
		// any other entry a SoundHeader.
		return getItem(position).getType();
	}
}
