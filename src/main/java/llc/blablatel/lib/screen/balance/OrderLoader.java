/*
 * Sends one order request on a background thread and delivers the parsed response. The mSent flag
 * makes the request go out only once per loader instance, however often the loader is started.
 */
package llc.blablatel.lib.screen.balance;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import java.io.IOException;

import llc.blablatel.lib.App;
import llc.blablatel.lib.R;
import llc.blablatel.lib.data.api.ApiFactory;
import llc.blablatel.lib.data.api.RequestOrder;
import llc.blablatel.lib.data.api.ResponseOrder;

public class OrderLoader extends AsyncTaskLoader<ResponseOrder> {

    private final RequestOrder mRequestOrder;
    /**
     * This is false until the first start. It is set and read only in onStartLoading, on the
     * thread that starts the loader.
     */
    private boolean mSent;

    public OrderLoader(Context context, RequestOrder requestOrder) {
        super(context);
        mRequestOrder = requestOrder;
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
    public ResponseOrder loadInBackground() {
        ResponseOrder result = null;

        try {
            // createOrder is executed synchronously with the stored payload, and the reply is
            // parsed into a ResponseOrder.
            result = ApiFactory.parseResponse(ApiFactory.getApiService().createOrder(mRequestOrder).execute(), ResponseOrder.class);
        } catch (IOException ex) {
            // On an IOException a response carrying the connection-error message is built, so
            // orderRequestFinished receives an error result rather than an exception.
            result = ApiFactory.handleExceptionResponse(App.getContext().getResources().getString(R.string.msg_api_connection_error), ResponseOrder.class);
        }

        return result;
    }

}
