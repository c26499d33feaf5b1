/*
 * Sends the FCM token update request given at construction on a background thread and returns the
 * parsed Response.
 */
package llc.blablatel.lib.screen.main;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;

import llc.blablatel.lib.App;
import llc.blablatel.lib.R;
import llc.blablatel.lib.data.api.ApiFactory;
import llc.blablatel.lib.data.api.RequestUpdateFcmToken;
import llc.blablatel.lib.data.api.Response;

public class UpdateFcmTokenAsyncTask extends AsyncTask<String, Void, Response> {

    private final RequestUpdateFcmToken mRequest;

    public UpdateFcmTokenAsyncTask(RequestUpdateFcmToken request) {
        mRequest = request;
    }

    /**
     * The strings passed to execute are not read; the request comes only from the constructor.
     */
    @Override
    public Response doInBackground(String... strings) {
        Response response = null;
        try {
            response = ApiFactory.parseResponse(ApiFactory.getApiService().updateFcmToken(mRequest).execute(), Response.class);
        } catch (IOException e) {
            response = ApiFactory.handleExceptionResponse(App.getContext().getResources().getString(R.string.msg_api_connection_error), Response.class);

            if(response != null) {
                Log.d("noisemetag", "UpdateFcmToken error: " + response.getMessage());
            }
        }
        return response;
    }
}
