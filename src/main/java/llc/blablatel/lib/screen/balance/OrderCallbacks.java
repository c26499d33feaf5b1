/*
 * Runs an order request through the loader manager for BalancePresenter. ApiFactory's timeout is
 * set to 60 before the OrderLoader is created and back to 10 when the load finishes or the loader
 * is reset. This gives this request a longer limit while the setting returns to 10 afterwards. The
 * result goes to orderRequestFinished.
 */
package llc.blablatel.lib.screen.balance;

import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import llc.blablatel.lib.data.api.ApiFactory;
import llc.blablatel.lib.data.api.RequestOrder;
import llc.blablatel.lib.data.api.ResponseOrder;

public class OrderCallbacks implements LoaderManager.LoaderCallbacks<ResponseOrder> {

    private BalancePresenter mPresenter;
    /**
     * The order payload is handed unchanged to each loader these callbacks create.
     */
    private final RequestOrder mRequestOrder;

    public OrderCallbacks(BalancePresenter presenter, RequestOrder requestOrder) {
        mPresenter = presenter;
        mRequestOrder = requestOrder;
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        ApiFactory.setTimeout(60);
        // The context comes from the presenter's view, so that view must be set when the loader is
        // created.
        return new OrderLoader(mPresenter.getView().getContext(), mRequestOrder);
    }

    @Override
    public void onLoadFinished(Loader<ResponseOrder> loader, ResponseOrder response) {
        ApiFactory.setTimeout(10);
        // The timeout is restored before the presenter handles the response.
        mPresenter.orderRequestFinished(response);
    }

    @Override
    public void onLoaderReset(Loader<ResponseOrder> loader) {
        ApiFactory.setTimeout(10);
        loader.stopLoading();
    }

}
