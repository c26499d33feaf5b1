/*
 * Contacts list on the dialer screen, filtered by the text typed on the keypad. The host activity
 * must implement DialerView; it forwards typed text to onKeyboardClick and asks for the item
 * count. DialerContactsPresenter is created with the view and drives loading:
 * executeContactsRequest starts loader 1, whose ContactsCallbacks report to the presenter, and
 * contactsRequestFinished builds the DialerContactsAdapter. The typed text is stored in
 * mDialerText, saved across recreation, and applied again whenever a new adapter is made, so text
 * typed before contacts arrive is not lost. A tap on a contact with one phone starts a call, while
 * several phones open a context menu.
 */
package llc.blablatel.lib.screen.dialer;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import llc.blablatel.lib.screen.contacts.ContactsAdapter;
import llc.blablatel.lib.screen.contacts.ContactsCallbacks;
import llc.blablatel.lib.utils.PermissionsRequest;
import llc.blablatel.lib.widget.BaseAdapter;
import llc.blablatel.lib.widget.EmptyRecyclerView;


public class DialerContactsFragment extends Fragment implements DialerContactsView, BaseAdapter.OnItemClickListener<Contact> {
    private DialerView mActivity;
    private @Nullable Unbinder bkUnbinder;
    /**
     * Last typed text; it is kept even while there is no adapter to filter.
     */
    private String mDialerText;
    private DialerContactsPresenter mPresenter;
    private ContactsAdapter mAdapter;
    private PermissionsRequest mPermissionsRequest;

    /**
     * Separate from the activity's code 2, so the two permission results can be told apart.
     */
    private static final int PERMISSION_REQUEST_CODE = 10;
    String[] wantPermission = {Manifest.permission.READ_CONTACTS};

    @BindView(R2.id.recyclerView)
    EmptyRecyclerView mRecyclerView;
    @BindView(R2.id.empty)
    View mEmptyView;

    public DialerContactsFragment() {
        // Required empty public constructor
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof DialerView) {
            mActivity = (DialerView)context;
        } else {
            throw new RuntimeException(context.toString() + " must implement DialerView");
        }
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialer_contacts, container, false);
        bkUnbinder = ButterKnife.bind(this, view);

        // The contacts permission check is on the fragment, so results come back with code 10.
        mPermissionsRequest = new PermissionsRequest(this, wantPermission, PERMISSION_REQUEST_CODE);

        mPresenter = new DialerContactsPresenter(this);
        // The presenter is created in onCreateView, so a recreated view gets a new presenter.
        mPresenter.init();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The empty view shows while the recycler has no rows.
        mRecyclerView.setEmptyView(mEmptyView);

        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        bkUnbinder.unbind();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // newInstance sets no arguments, so in practice only the saved state supplies the text;
        // the saved value overrides the argument.
        if (getArguments() != null) {
            mDialerText = getArguments().getString("dialerText");
        }
        if (savedInstanceState != null) {
            mDialerText = savedInstanceState.getString("dialerText");
        }
    }


    public void onKeyboardClick(String text) {
        mDialerText = text;
        // Before contacts load there is no adapter, and the text waits in mDialerText until
        // contactsRequestFinished applies it.
        if (mAdapter != null) {
            mAdapter.onSearch(text);
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("dialerText", mDialerText);
    }


    @Override
    public void onItemClick(View view, @NonNull Contact item) {
        // With more than one phone the user picks one from the context menu, which is handled in
        // onContextItemSelected.
        if (item.getPhones().size() > 1) {
            mRecyclerView.showContextMenuForChild(view);
        } else {
            User.startCall(getActivity(), item.getFirstPhone(), item);
        }
    }


    @Override
    public boolean onContextItemSelected(MenuItem menuItem) {
        // The group id is read as the adapter position and the item id as the phone index within
        // that contact.
        int groupPosition = menuItem.getGroupId();
        int childPosition = menuItem.getItemId();
        Contact contact = mAdapter.getItem(groupPosition);
        ContactPhone phone = null;
        if (contact != null) {
            phone = contact.getContactPhoneByIndex(childPosition);
        }
        // No call is started when the position or index finds no contact or phone.
        if (phone != null) {
            User.startCall(getActivity(), phone.getPhone(), contact);
        }
        return super.onContextItemSelected(menuItem);
    }


    @OnClick
    public void onClickEmptyRecycler() {
        // A tap on the empty view acts like the back button, which the activity hands to its
        // presenter.
        mActivity.onBackPressed();
    }


    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }


    public static DialerContactsFragment newInstance() {
        return new DialerContactsFragment();
    }


    @Override
    public void contactsRequestFinished(List<Contact> contacts) {
        // Results can arrive after the fragment has detached, and the update is then skipped.
        if (getContext() == null) {
            return;
        }
        // A new adapter is built for each result, replacing any earlier one.
        mAdapter = new DialerContactsAdapter(contacts);
        mAdapter.attachToRecyclerView(mRecyclerView);
        mAdapter.setOnItemClickListener(this);
        // The stored text is applied again so the new list starts filtered the same way as the old
        // one.
        mAdapter.onSearch(mDialerText);
    }


    @Override
    public void executeContactsRequest() {
        ContactsCallbacks callbacks = new ContactsCallbacks(mPresenter);
        // With id 1 initLoader reuses an existing loader, and its last result is delivered again
        // instead of reloading.
        getLoaderManager().initLoader(1, Bundle.EMPTY, callbacks);
    }


    public int getItemCount() {
        // Returns 0 until the first contacts result has created the adapter.
        if (mAdapter == null) {
            return 0;
        }
        return mAdapter.getItemCount();
    }

    @Override
    public boolean checkPermission() {
        return mPermissionsRequest.checkPermission();
    }

}
