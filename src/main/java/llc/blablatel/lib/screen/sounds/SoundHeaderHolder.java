/*
 * Binds a header row of the sounds list: the header text of a SoundHeader is written into the
 * row's single TextView.
 */
package llc.blablatel.lib.screen.sounds;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import llc.blablatel.lib.R2;
import llc.blablatel.lib.data.model.SoundHeader;

public class SoundHeaderHolder extends RecyclerView.ViewHolder {

    @BindView(R2.id.text_header)            TextView       mHeader;

    public SoundHeaderHolder(View itemView) {
        super(itemView);
        // Must run before bind, since the binding fills mHeader.
        ButterKnife.bind(this, itemView);
    }

    public void bind(@NonNull SoundHeader item) {
        mHeader.setText(item.getHeader());
    }
}
