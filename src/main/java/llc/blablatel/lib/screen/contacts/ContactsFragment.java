/*
 * Shows the device's phone contacts in a filterable list and places calls from it. The fragment
 * builds a ContactsPresenter over itself. The presenter checks the contacts permission and toggles
 * the ask-permission button. Once the permission is granted, it has the fragment restart a loader
 * whose results come back through contactsRequestFinished into ContactsAdapter. The search text is
 * held by the host MainView: it is read back on resume and re-applied after each load, and every
 * SearchView change is written to both the host and the adapter. Tapping a contact calls its only
 * number directly, or opens a context menu when it has several.
 */
package llc.blablatel.lib.screen.contacts;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.List;

import llc.blablatel.lib.R;
import llc.blablatel.lib.R2;
import llc.blablatel.lib.data.model.Contact;
import llc.blablatel.lib.data.model.ContactPhone;
import llc.blablatel.lib.data.model.User;
import llc.blablatel.lib.screen.dialer.DialerActivity;
import llc.blablatel.lib.screen.general.LoadingDialog;
import llc.blablatel.lib.screen.general.LoadingView;
import llc.blablatel.lib.screen.main.MainView;
import llc.blablatel.lib.screen.main.MainViewFragment;
import llc.blablatel.lib.utils.PermissionsRequest;
import llc.blablatel.lib.widget.BaseAdapter;
import llc.blablatel.lib.widget.EmptyRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ContactsFragment extends Fragment implements ContactsView, MainViewFragment, BaseAdapter.OnItemClickListener<Contact> {

    private static final int PERMISSION_REQUEST_CODE = 10;

    @BindView(R2.id.recyclerView)
    EmptyRecyclerView mRecyclerView;

    @BindView(R2.id.empty)
    View mEmptyView;

    @BindView(R2.id.button_ask_permission)
    Button mButtonPermission;

    @BindView(R2.id.coordinator_layout)
    CoordinatorLayout mCoordinatorLayout;

    /**
     * Search text copied from the host in onResume, so that onCreateOptionsMenu can reopen the
     * search field with it; a null or empty value leaves the field collapsed.
     */
    String mActivitySearchQuery;

    private ContactsPresenter mPresenter;
    private Unbinder bkUnbinder;
    private MainView mActivity;

    private PermissionsRequest mPermissionsRequest;

    private LoadingView mLoadingView;

    private ContactsAdapter mAdapter;

    public ContactsFragment() {
    }

    public static ContactsFragment newInstance() {
        return new ContactsFragment();
    }

    @Override
    public void contactsRequestFinished(List<Contact> data) {
        // A null context means the fragment is no longer attached, so a late loader result is
        // dropped instead of touching the adapter.
        if (getContext() == null) {
            return;
        }

        // Replacing the items discards the current filter, so the host's query is applied again;
        // with the query "an", the fresh list is narrowed back to matching contacts.
        mAdapter.updateItems(data);
        if (!TextUtils.isEmpty(mActivity.getSearchQuery())) {
            mAdapter.onSearch(mActivity.getSearchQuery());
        }
    }

    @Override
    public boolean checkPermission() {
        return mPermissionsRequest.checkPermission();
    }

    @Override
    public void executeContactsRequest() {
        // The callbacks are built around the presenter rather than the fragment; restartLoader
        // discards any earlier load under the same id, so every call runs a new query.
        ContactsCallbacks callbacks = new ContactsCallbacks(mPresenter);
        // loader id 5
        getLoaderManager().restartLoader(5, Bundle.EMPTY, callbacks);
    }

    @Override
    public View getLayoutForSnackbar() {
        return mCoordinatorLayout;
    }

    @Override
    public void hideLoading() {
        mLoadingView.hideLoading();
    }

    @Override
    public void permissionGranted() {
        mPresenter.permissionGranted();
    }

    @Override
    public void requestPermission() {
        mPermissionsRequest.requestPermission();
    }

    @Override
    public void showLoading(@Nullable String message) {
        mLoadingView.showLoading(message);
    }

    /**
     * Lets other screens report the grant over EventBus; the fragment is registered only between
     * onCreateView and onDestroyView.
     */
    @Subscribe
    public void onContactsPermissionGrantedEvent(ContactsPermissionGrantedEvent event) {
        mPresenter.permissionGranted();
    }

    @OnClick
    void onAskPermissionClick() {
        // When the permission is already held, the click only refreshes the state, which hides the
        // button and loads the contacts.
        if (!checkPermission()) {
            mPresenter.requestPermission();
        } else {
            mPresenter.permissionGranted();
        }
    }

    @OnClick
    void onDialerClick() {
        DialerActivity.start(getActivity());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MainView because the search text is read from it and written to it;
        // any other host fails as soon as the fragment attaches.
        if (!(context instanceof MainView)) {
            throw new RuntimeException(context.toString()
                    + " must implement SoundsActivityInterface");
        }
        mActivity = (MainView) context;
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        // This handler reads the contact's adapter position from the menu item's group id and the
        // phone index within that contact from its item id.
        int groupPos = item.getGroupId();

        int posIdx = item.getItemId();

        Contact contact = mAdapter.getItem(groupPos);
        ContactPhone contactPhone = null;
        if (contact != null) {
            contactPhone = contact.getContactPhoneByIndex(posIdx);
        }

        // No call is placed when the position or the phone index does not resolve; the event is
        // passed to super in either case.
        if (contactPhone != null) {
            User.startCall(getActivity(), contactPhone.getPhone(), contact);
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu runs and the search listener is installed.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // After onDetach there is no host to hold the query, so the search item is left unwired.
        if (mActivity == null) {
            return;
        }

        MenuItem item = menu.findItem(R.id.action_search);
        if (item == null) {
            return;
        }
        SearchView searchViewAndroidActionBar = (SearchView) item.getActionView();
        // Restores a non-empty query saved in onResume: it expands the field, sets the text
        // without submitting, and pushes the text back to the host.
        if (!TextUtils.isEmpty(mActivitySearchQuery)) {
            item.expandActionView();
            searchViewAndroidActionBar.setQuery(mActivitySearchQuery, false);
            mActivity.setTextQuery(mActivitySearchQuery);
        }

        searchViewAndroidActionBar.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                callSearch(newText);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                callSearch(query);
                return true;
            }

            // Each keystroke or submit updates both the host's stored query and the adapter
            // filter; either may be null, after detach or before the view exists.
            public void callSearch(String query) {
                if (mActivity != null) {
                    mActivity.setTextQuery(query);
                }
                if (mAdapter != null) {
                    mAdapter.onSearch(query);
                }
            }
        });

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contacts, container, false);

        // Binding must come first, because the presenter's init below sets the visibility of
        // mButtonPermission.
        bkUnbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);

        // The permission helper and the loading view are created before init, because init checks
        // the permission and may start the contacts request at once.
        mPermissionsRequest = new PermissionsRequest(this, wantPermission, PERMISSION_REQUEST_CODE);

        mLoadingView = LoadingDialog.view(this);

        mPresenter = new ContactsPresenter(this);
        mPresenter.init();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setEmptyView(mEmptyView);

        mAdapter = new ContactsAdapter(null);
        mAdapter.attachToRecyclerView(mRecyclerView);
        mAdapter.setOnItemClickListener(this);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding and unregistering here mirror the setup in onCreateView, so no click or event
        // reaches views that have been released.
        bkUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    @Override
    public void setPermissionButtonVisible(Boolean isVisible) {
        // INVISIBLE keeps the button's space in the layout, whereas GONE would let the list shift.
        int visible = (isVisible) ? View.VISIBLE : View.INVISIBLE;
        mButtonPermission.setVisibility(visible);
    }

    /**
     * Assigned at construction, so it already exists when onCreateView passes it to
     * PermissionsRequest.
     */
    String[] wantPermission = new String[]{Manifest.permission.READ_CONTACTS};

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only READ_CONTACTS is requested, so grantResults[0] is its result. An empty array, as
        // after a cancelled prompt, and a denial both leave the button state unchanged.
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mPresenter.permissionGranted();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // mAdapter is null until onCreateView has run; the host's query is cached for the options
        // menu and re-applied to the list.
        if (mAdapter != null) {
            mActivitySearchQuery = mActivity.getSearchQuery();
            mAdapter.onSearch(mActivitySearchQuery);
        }
    }

    @Override
    public void onItemClick(View view, @NonNull Contact item) {
        // A contact with several numbers opens the context menu on its row so the user can choose
        // a number; otherwise its first number is called at once.
        if (item.getPhones().size() > 1) {
            mRecyclerView.showContextMenuForChild(view);
        } else {
            User.startCall(getActivity(), item.getFirstPhone(), item);
        }

    }

}
