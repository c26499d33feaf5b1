/*
 * Runs the SoundsLoader and passes its ResponseSounds to the presenter. A failed response is
 * handed over at once. For a successful one, each sound is marked new or not on a background
 * thread by matching its id against the sounds in the local database, and the result is then
 * posted back through a Handler to the thread that received it. The presenter therefore always
 * gets soundsListRequestFinished on that thread, for both success and failure.
 */
package llc.blablatel.lib.screen.sounds;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import java.util.List;

import llc.blablatel.lib.App;
import llc.blablatel.lib.data.api.ResponseSounds;
import llc.blablatel.lib.data.db.AppDatabase;
import llc.blablatel.lib.data.model.Sound;

public class SoundsCallbacks implements LoaderManager.LoaderCallbacks<ResponseSounds> {

    private SoundsPresenter mPresenter;

    public SoundsCallbacks(SoundsPresenter presenter) {
        mPresenter = presenter;
    }

    @NonNull
    @Override
    public Loader<ResponseSounds> onCreateLoader(int id, Bundle args) {
        // The id and args are ignored, so every loader id gets the same kind of SoundsLoader.
        return new SoundsLoader(App.getContext());
    }

    @Override
    public void onLoadFinished(@NonNull final Loader<ResponseSounds> loader, final ResponseSounds data) {
        // On failure the sounds are not marked, so the presenter gets the response unchanged.
        if (!data.getSuccess()) {
            mPresenter.soundsListRequestFinished(data);

            return;
        }

        // The Handler is bound to the current thread's Looper, and loader callbacks arrive on the
        // main thread.
        final Handler handler = new Handler();
        // The database read runs off the main thread.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                // a sound is new unless it is already stored locally
                List<Sound> localSoundList = AppDatabase.getInstance().soundDao().getAll();
                // Each remote sound is compared with every local one, so the cost is the product
                // of the two list sizes; a sound with no matching id stays new.
                for (Sound sound : data.getData()) {
                    sound.setNew(true);
                    for (Sound localSound : localSoundList) {
                        if (localSound.getId().equals(sound.getId())) {
                            sound.setNew(false);
                            break;
                        }
                    }
                }
                // The presenter is called back on the Handler's thread, not on the worker thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.soundsListRequestFinished(data);
                    }
                });
            }
        });
    }

    @Override
    public void onLoaderReset(@NonNull Loader<ResponseSounds> loader) {
        // A reset only stops the loader; any marking task still running will go on to post its
        // result.
        loader.stopLoading();
    }
}
