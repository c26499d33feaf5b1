/*
 * Loads the call list through CallsLoader and attaches contacts before handing the list to
 * CallsPresenter. Each call's phone number is looked up in a contact map from ContactsRepository.
 */
package llc.blablatel.lib.screen.calls;

import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import java.util.List;
import java.util.Map;

import llc.blablatel.lib.App;
import llc.blablatel.lib.data.model.Call;
import llc.blablatel.lib.data.model.Contact;
import llc.blablatel.lib.data.repository.ContactsRepository;

public class CallsCallbacks implements LoaderManager.LoaderCallbacks<List<Call>> {

    private CallsPresenter mPresenter;

    public CallsCallbacks(CallsPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // The application context is used, and id and args are ignored.
        return new CallsLoader(App.getContext());
    }

    @Override
    public void onLoadFinished(Loader<List<Call>> loader, List<Call> callList) {
        // The contact map is rebuilt on every finished load, so contact changes made since the
        // last load are picked up.
        Map<String, Contact> contactsMap = new ContactsRepository().getContactsMapped(App.getContext(), null);
        // The loader must deliver a non-null list, because the loop reads it directly.
        for (Call call : callList) {
            // A match needs the phone string to equal a map key exactly. A call with no match is
            // left without a new contact, because setContact is called only for non-null results.
            Contact contact = contactsMap.get(call.getPhone());
            if (contact != null) {
                call.setContact(contact);
            }
        }

        mPresenter.callsListRequestFinished(callList);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // Only the loader is stopped; the presenter keeps the last list it received.
        loader.stopLoading();
    }

}
