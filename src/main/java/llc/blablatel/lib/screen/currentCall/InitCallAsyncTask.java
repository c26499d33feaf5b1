/*
 * Sends the init-call request on a background thread and passes the result to the call service on
 * the main thread. A connection failure does not escape as an exception: it becomes a
 * ResponseInitCall built from the connection-error string, so the service gets a response either
 * way.
 */
package llc.blablatel.lib.screen.currentCall;

import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import llc.blablatel.lib.App;
import llc.blablatel.lib.R;
import llc.blablatel.lib.components.calls.ICallService;
import llc.blablatel.lib.data.api.ApiFactory;
import llc.blablatel.lib.data.api.RequestInitCall;
import llc.blablatel.lib.data.api.ResponseInitCall;

import retrofit2.Call;

public class InitCallAsyncTask extends AsyncTask<String, Void, ResponseInitCall> {
    private final @NonNull RequestInitCall mRequest;
    private @Nullable ICallService mService;


    public InitCallAsyncTask(@NonNull ICallService service, @NonNull RequestInitCall request) {
        this.mRequest = request;
        this.mService = service;
    }


    @Override
    public @NonNull ResponseInitCall doInBackground(String... params) {
        try {
            Call<ResponseInitCall> response = ApiFactory.getApiService().initCall(mRequest);
            return ApiFactory.parseResponse(response.execute(), ResponseInitCall.class);
        } catch (IOException e) {
            String msg = App.getContext().getResources().getString(R.string.msg_api_connection_error);
            // The error text is read through the application context, because the task holds no
            // Context of its own.
            return ApiFactory.handleExceptionResponse(msg, ResponseInitCall.class);
        }
    }


    @Override
    protected void onPostExecute(@NonNull ResponseInitCall response) {
        // onPostExecute runs on the main thread, so the service is notified there.
        mService.initCallRequestFinished(response);
    }
}
