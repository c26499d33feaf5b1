/*
 * Shows the call history list inside an activity that implements MainView, which keeps the search
 * query shared across screens. onCreateView binds the views and creates CallsPresenter and the
 * adapter. The presenter asks for data through executeCallsRequest, which restarts loader 4 with
 * CallsCallbacks, and the result comes back through callsListRequestFinished into the adapter.
 * Text typed in the toolbar SearchView goes both to the activity and to the adapter's filter, and
 * is applied again on resume and after each load, so the list stays filtered. Tapping a row starts
 * a call to its number.
 */
package llc.blablatel.lib.screen.calls;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.List;

import llc.blablatel.lib.R;
import llc.blablatel.lib.R2;
import llc.blablatel.lib.data.model.Call;
import llc.blablatel.lib.data.model.User;
import llc.blablatel.lib.screen.dialer.DialerActivity;
import llc.blablatel.lib.screen.general.LoadingDialog;
import llc.blablatel.lib.screen.general.LoadingView;
import llc.blablatel.lib.screen.main.MainView;
import llc.blablatel.lib.screen.main.MainViewFragment;
import llc.blablatel.lib.widget.BaseAdapter;
import llc.blablatel.lib.widget.EmptyRecyclerView;
import llc.blablatel.lib.widget.LinearLayoutManagerWithSmoothScroller;

public class CallsFragment extends Fragment implements CallsView, MainViewFragment, BaseAdapter.OnItemClickListener<Call> {

    @BindView(R2.id.coordinator_layout)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R2.id.recyclerView)
    EmptyRecyclerView mRecyclerView;
    @BindView(R2.id.empty)
    View mEmptyView;

    private Unbinder bkUnbinder;
    private LoadingView mLoadingView;
    private MainView mActivity;
    /**
     * Holds the query read from the activity in onResume. onCreateOptionsMenu uses it to reopen
     * the search view with the same text.
     */
    String mActivitySearchQuery;

    private CallsPresenter mPresenter;
    private CallsAdapter mAdapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement MainView; any other host makes attaching fail with a
        // RuntimeException.
        if (!(context instanceof MainView)) {
            throw new RuntimeException(context.toString() + " must implement SoundsActivityInterface");
        }
        mActivity = (MainView) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // With no activity attached, the method returns before a query listener is set.
        if (mActivity == null) {
            return;
        }

        MenuItem menuItem = menu.findItem(R.id.action_search);
        // Without a search item in the menu, search is not set up at all.
        if (menuItem == null) {
            return;
        }
        SearchView searchView = (SearchView) menuItem.getActionView();
        // A stored query expands the search view again and restores its text; false means it is
        // not submitted. The activity also receives the query again.
        if (!TextUtils.isEmpty(mActivitySearchQuery)) {
            menuItem.expandActionView();
            searchView.setQuery(mActivitySearchQuery, false);
            mActivity.setTextQuery(mActivitySearchQuery);
        }

        // Submitting and every text change both go through callSearch, so the list filters as the
        // user types.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            public void callSearch(String query) {
                if (mActivity != null) {
                    mActivity.setTextQuery(query);
                }

                // The adapter is null until onCreateView has run, so a search before then only
                // reaches the activity.
                if (mAdapter != null) {
                    mAdapter.onSearch(query);
                }
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                callSearch(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                callSearch(newText);
                return true;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_calls, container, false);
        bkUnbinder = ButterKnife.bind(this, view);

        mLoadingView = LoadingDialog.view(this);

        mPresenter = new CallsPresenter(this);
        mPresenter.init();

        mRecyclerView.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(getActivity()));
        mRecyclerView.setEmptyView(mEmptyView);

        // The adapter starts with no items and is filled later by callsListRequestFinished.
        mAdapter = new CallsAdapter(null);
        mAdapter.attachToRecyclerView(mRecyclerView);
        mAdapter.setOnItemClickListener(this);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind clears the bound view fields; the adapter and presenter fields are kept.
        bkUnbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the field stops the menu and search callbacks, which check it for null, from
        // reaching a detached activity.
        mActivity = null;
    }

    @Override
    public View getLayoutForSnackbar() {
        return mCoordinatorLayout;
    }

    @Override
    public void executeCallsRequest() {
        CallsCallbacks callsCallbacks = new CallsCallbacks(mPresenter);
        // restartLoader with the fixed id 4 drops any load running under that id and starts a new
        // one, so each request reloads the list. New callbacks are created each time and hold the
        // current presenter.
        getLoaderManager().restartLoader(4, Bundle.EMPTY, callsCallbacks);
    }

    @Override
    public void showLoading(@Nullable String message) {
        mLoadingView.showLoading(message);
    }

    @Override
    public void hideLoading() {
        mLoadingView.hideLoading();
    }

    @Override
    public void callsListRequestFinished(List<Call> calls) {
        // No context means the fragment is no longer attached, so the result is dropped.
        if (getContext() == null) {
            return;
        }

        mAdapter.updateItems(calls);

        // After the items are replaced, the activity's current query is applied again, so a fresh
        // load does not undo the filter.
        if (!TextUtils.isEmpty(mActivity.getSearchQuery())) {
            mAdapter.onSearch(mActivity.getSearchQuery());
        }
    }

    @OnClick
    void onDialerClick() {
        DialerActivity.start(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mAdapter != null) {
            // The query is read from the activity on every resume and stored for the menu.
            mActivitySearchQuery = mActivity.getSearchQuery();
            mAdapter.onSearch(mActivitySearchQuery);
        }
    }

    @Override
    public void onItemClick(View view, @NonNull Call item) {
        // Tapping a row whose number is null or empty does nothing.
        if (!TextUtils.isEmpty(item.getPhone())) {
            User.startCall(getActivity(), item.getPhone(), null);
        }
    }

    public static CallsFragment newInstance() {
        return new CallsFragment();
    }

}
