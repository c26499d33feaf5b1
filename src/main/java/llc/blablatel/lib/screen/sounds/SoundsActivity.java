/*
 * Shows the sound picker for an outgoing call to one phone number or contact. start puts the
 * number and contact into the Intent; onCreate reads them back, sets up the toolbar and restores
 * mCall. Each onResume puts a fresh SoundsFragment in dialer mode into the container and listens
 * for connectivity changes until onPause. When the user picks a sound, the fragment calls
 * startCall, and the activity closes if the call starts.
 */
package llc.blablatel.lib.screen.sounds;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import icepick.Icepick;
import icepick.State;

import java.io.Serializable;

import llc.blablatel.lib.App;
import llc.blablatel.lib.R;
import llc.blablatel.lib.R2;
import llc.blablatel.lib.components.calls.StartCall;
import llc.blablatel.lib.data.model.Contact;
import llc.blablatel.lib.data.model.CurrentCall;
import llc.blablatel.lib.data.model.Sound;
import llc.blablatel.lib.data.repository.ContactsRepository;
import llc.blablatel.lib.utils.NetworkUtils;

public class SoundsActivity extends AppCompatActivity
		implements SoundsFragment.SoundsActivityInterface {

	@BindView(R2.id.toolbar) Toolbar             mToolbar;
	@BindView(R2.id.constraintLayout) ConstraintLayout    mConstraintLayout;

	public static final String EXTRA_PHONE_NUMBER = "EXTRA_PHONE_NUMBER";
	public static final String EXTRA_CONTACT      = "EXTRA_CONTACT";

    @State CurrentCall            mCall;

	private String                mPhone;
	private Contact               mContact;
    private FragmentManager       mFragmentManager;

	/**
	 * With no contact given, one is looked up by phone number, so the extra may still be null if
	 * the lookup finds none.
	 */
	public static void start(@NonNull Activity context,
	                         @Nullable String phoneNumber,
	                         @Nullable Contact contact) {
		Intent intent = new Intent(context, SoundsActivity.class);

		intent.putExtra(EXTRA_PHONE_NUMBER, phoneNumber);
		if(contact == null) {
			contact = new ContactsRepository().getByPhone(App.getContext(), phoneNumber);
		}
		intent.putExtra(EXTRA_CONTACT, contact);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sounds);

		ButterKnife.bind(this);

		// Runs after ButterKnife.bind and before the intent is read, so only the @State field
		// mCall comes from saved state.
		Icepick.restoreInstanceState(this, savedInstanceState);

		mPhone = getIntent().getStringExtra(EXTRA_PHONE_NUMBER);
		Serializable contact = getIntent().getSerializableExtra(EXTRA_CONTACT);
		// The contact extra is optional; mContact stays null and the title falls back to the phone
		// number.
		if(contact != null) {
			mContact = (Contact) contact;
		}
		setActivityTitle();

		setSupportActionBar(mToolbar);
		if(getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

        mFragmentManager = getSupportFragmentManager();
	}

	/**
	 * The title is the "calling" string plus the contact name, or plus the phone number when there
	 * is no contact; the subtitle asks the user to choose a sound.
	 */
	private void setActivityTitle() {
		String calling = getResources().getString(R.string.action_calling);

		if(mContact != null) {
			calling += " " + mContact.getName();
		} else {
			calling += " " + mPhone;
		}

		mToolbar.setTitle(calling);
		mToolbar.setSubtitle(getResources().getString(R.string.title_choose_sound));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
            // The toolbar's up arrow acts like the back button.
            case android.R.id.home: {
                onBackPressed();

                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
	    super.onPause();

        // Paired with the register call in onResume, so the receiver is registered only while the
        // activity is in the foreground.
        unRegisterNetworkStateListener();
	}

    @Override
    protected void onResume() {
	    super.onResume();

        // Each resume replaces the fragment, so the list is rebuilt with new data, and
        // commitAllowingStateLoss lets this commit even after state has been saved.
        SoundsFragment fragment = SoundsFragment.newInstance(true);

        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        //noinspection ResourceType
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commitAllowingStateLoss();

        registerNetworkStateListener();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        Icepick.saveInstanceState(this, outState);
    }

    public void registerNetworkStateListener() {
        IntentFilter filter = new IntentFilter();

        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        // The receiver is registered on the application context, so unregistering must use the
        // same context.
        SoundsActivity.this.getApplicationContext().registerReceiver(mNetworkBroadcastReceiver, filter);
    }

    public void unRegisterNetworkStateListener() {
        SoundsActivity.this.getApplicationContext().unregisterReceiver(mNetworkBroadcastReceiver);
    }

    private final BroadcastReceiver mNetworkBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            NetworkUtils.getConnectivityStatus(context);
            // Registering for this action delivers the current state at once as a sticky
            // broadcast, and skipping it keeps every onResume from triggering a second reload.
            if (isInitialStickyBroadcast()) {
                return; // ignore initial sticky broadcast
            }
            // reload the sounds list after a connectivity change; onResume registers the receiver
            // again, so this registration ends first
            unRegisterNetworkStateListener();
            SoundsActivity.this.onResume();
        }
    };

    @Override
    public void updateNewSoundsTabTitle(Integer count) {

    }

    @Override
    public void startCall(Sound item) {
	    // The activity closes only when execute reports that the call started; otherwise the user
	    // stays on the list.
	    if(new StartCall(this.mPhone, this.mContact, item).execute(this)) {
            finish();
        }
    }
}
