/*
 * Runs the casino play API call on a loader background thread and turns either the server reply or
 * a connection failure into a ResponseCasinoPlay.
 */
package llc.blablatel.lib.screen.casino;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.loader.content.AsyncTaskLoader;

import java.io.IOException;

import llc.blablatel.lib.App;
import llc.blablatel.lib.R;
import llc.blablatel.lib.data.api.ApiFactory;
import llc.blablatel.lib.data.api.ResponseCasinoPlay;

import retrofit2.Call;
import retrofit2.Response;

public class CasinoPlayLoader extends AsyncTaskLoader<ResponseCasinoPlay> {

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Forcing a load on every start means each start sends a new play request instead of
        // reusing an earlier result.
        forceLoad();
    }

    @Override
    public ResponseCasinoPlay loadInBackground() {
        ResponseCasinoPlay apiResponse = null;
        Call<ResponseCasinoPlay> apiCall = ApiFactory.getApiService().casinoPlay();
        try {
            // execute blocks, which is acceptable only because loadInBackground runs off the main
            // thread.
            Response<ResponseCasinoPlay> apiResponseRAW = apiCall.execute();
            apiResponse = ApiFactory.parseResponse(apiResponseRAW, ResponseCasinoPlay.class);
        }
        catch (IOException e){
            // Only IOException is mapped to the connection-error message; any other exception
            // leaves this method.
            apiResponse = ApiFactory.handleExceptionResponse(App.getContext().getResources().getString(R.string.msg_api_connection_error), ResponseCasinoPlay.class);
        }
        return apiResponse;
    }

    public CasinoPlayLoader(@NonNull Context context) {
        super(context);
    }
}
