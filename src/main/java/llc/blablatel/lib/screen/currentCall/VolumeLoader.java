/*
 * Loads the volume response for one action string on a background thread through the API service.
 * The request runs once per loader instance, guarded by mSent. A connection failure is turned into
 * a ResponseVolume built from the connection-error message instead of an exception.
 */
package llc.blablatel.lib.screen.currentCall;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.loader.content.AsyncTaskLoader;

import java.io.IOException;

import llc.blablatel.lib.App;
import llc.blablatel.lib.R;
import llc.blablatel.lib.data.api.ApiFactory;
import llc.blablatel.lib.data.api.ResponseVolume;

import retrofit2.Call;

public class VolumeLoader extends AsyncTaskLoader<ResponseVolume> {
    private final @NonNull String mAction;
    /**
     * Starts false, and is set only in onStartLoading, right before the one forced load.
     */
    private boolean mSent;


    public VolumeLoader(Context context, @NonNull String action) {
        super(context);
        mAction = action;
    }


    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // The request is sent on the first start only; a later start (the screen stopped and
        // started again) gets the result the loader manager keeps.
        if (!mSent) {
            mSent = true;
            forceLoad();
        }
    }


    @Override
    public @NonNull ResponseVolume loadInBackground() {
        try {
            Call<ResponseVolume> response = ApiFactory.getApiService().volume(mAction);
            return ApiFactory.parseResponse(response.execute(), ResponseVolume.class);
        } catch (IOException e) {
            String msg = App.getContext().getResources().getString(R.string.msg_api_connection_error);
            // Only IOException is caught; the error text comes from the application context.
            return ApiFactory.handleExceptionResponse(msg, ResponseVolume.class);
        }
    }
}
