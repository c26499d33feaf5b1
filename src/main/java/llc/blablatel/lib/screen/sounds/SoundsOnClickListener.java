package llc.blablatel.lib.screen.sounds;

import androidx.annotation.NonNull;

import llc.blablatel.lib.data.model.SoundItem;

public interface SoundsOnClickListener {

    /**
     * Handler for any item click
     */
    void onPlayClick(int pos, @NonNull SoundItem item);

    /**
     * Handler for call Icon click
     */
    void onCallClick(@NonNull SoundItem item);
}
