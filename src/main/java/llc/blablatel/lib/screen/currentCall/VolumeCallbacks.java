/*
 * Loader callbacks for the volume request: they create a VolumeLoader for the given action and
 * hand the finished ResponseVolume back to the current-call screen.
 */
package llc.blablatel.lib.screen.currentCall;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import llc.blablatel.lib.App;
import llc.blablatel.lib.data.api.ResponseVolume;

public class VolumeCallbacks implements LoaderManager.LoaderCallbacks<ResponseVolume> {
    private @Nullable CurrentCallView mActivity;
    private final @NonNull String mAction;


    public VolumeCallbacks(@NonNull CurrentCallView activity, @NonNull String action) {
        mActivity = activity;
        mAction = action;
    }


    @Override
    public void onLoadFinished(@NonNull Loader<ResponseVolume> loader, @NonNull ResponseVolume response) {
        // Called on the main thread each time the loader delivers, including redelivery of a kept
        // result.
        mActivity.volumeRequestFinished(response);
    }


    @NonNull
    @Override
    public Loader onCreateLoader(int id, @SuppressWarnings("unused") Bundle args) {
        // Uses the application context, so the loader does not hold a reference to the activity;
        // the args bundle is ignored.
        return new VolumeLoader(App.getContext(), mAction);
    }


    @Override
    public void onLoaderReset(@NonNull Loader<ResponseVolume> loader) {
        // Stops loading when the loader manager resets this loader.
        loader.stopLoading();
    }
}
