/*
 * Fills one contact row in a RecyclerView. It shows the name, an optional index letter, a circular
 * photo or a default avatar, and up to two phone numbers, and it highlights matches of the search
 * string through Helper.getSearchSpan. Only rows whose view type is above 1 register a context
 * menu; that menu lists every phone of the contact. bind stores the name and phone list, which
 * onCreateContextMenu reads later, so bind must run before the menu opens.
 */
package llc.blablatel.lib.screen.contacts;

import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.List;

import llc.blablatel.lib.App;
import llc.blablatel.lib.R;
import llc.blablatel.lib.data.model.Contact;
import llc.blablatel.lib.data.model.ContactPhone;
import llc.blablatel.lib.utils.Helper;
import llc.blablatel.lib.utils.PicassoCircleTransform;

public class ContactHolder extends RecyclerView.ViewHolder implements View.OnCreateContextMenuListener {
    @BindView(R.id.name)
    public TextView mName;
    @BindView(R.id.phone)
    TextView mPhone;
    @BindView(R.id.phone_second)
    TextView mPhoneSecond;
    @BindView(R.id.photo)
    ImageView mPhoto;
    @BindView(R.id.character)
    @Nullable
    TextView mCharacter;
    /**
     * Holds the span most recently computed by either bindSpan method; each call overwrites it.
     */
    protected SpannableString mSpan;
    private String mContactName;
    private List<ContactPhone> mContactPhones;

    /**
     * ContactsAdapter passes the contact's phone count as the view type, so only contacts with two
     * or more phones get the context menu.
     */
    public ContactHolder(View view, int itemViewType) {
        super(view);
        ButterKnife.bind(this, view);
        if (itemViewType > 1) {
            view.setOnCreateContextMenuListener(this);
        }
    }

    /**
     * Returns true when a span was found; on null the plain number set before the call stays.
     */
    private boolean bindSpanPhone(TextView view, String phoneNumber, String searchStr) {
        mSpan = Helper.getSearchSpan(phoneNumber, searchStr);
        if (mSpan != null) {
            view.setText(mSpan);
            return true;
        }
        return false;
    }

    /**
     * Sets mName's margins to 16 dp on the left and 0 elsewhere, converting dp to pixels with the
     * display density; at density 2.0 this is 32 px.
     */
    private void setTopMargin() {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mName.getLayoutParams();
        int leftMargin = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                App.getContext().getResources().getDisplayMetrics()));
        params.setMargins(leftMargin, 0, 0, 0);
        mName.setLayoutParams(params);
    }

    public void bind(@NonNull Contact item, String searchStr) {

        mContactName = item.getName();
        mName.setText(mContactName);
        // Change contact character text;
        if (mCharacter != null) {
            mCharacter.setText(item.getCharacter());
        }

        // Set contact photo.
        if (item.getPhotoUri() != null) {
            Picasso.get()
                    .load(item.getPhotoUri())
                    .transform(new PicassoCircleTransform())
                    .into(mPhoto);
        } else {
            mPhoto.setImageResource(R.drawable.ic_ava_default);
        }

        int phonesAddedCount = 0; // to be displayed, not greater than 2.
        boolean detectedSearchedStr = false;
        mContactPhones = item.getPhones();

        // The first phone always goes to mPhone. Each later phone overwrites mPhoneSecond until
        // one counts. With no search, the second phone counts and the loop stops. With a search,
        // later phones are tried until one matches. Example: for phones A, B and C with a search
        // that matches only C, mPhoneSecond ends up showing C highlighted. If nothing matches, the
        // last phone stays there unhighlighted.
        for (ContactPhone phone : mContactPhones) {
            String phoneNumber = phone.getPhone();
            if (phonesAddedCount == 0) {
                mPhone.setText(phoneNumber);
                if (!TextUtils.isEmpty(searchStr)) {
                    bindSpanPhone(mPhone, phoneNumber, searchStr);
                }
                phonesAddedCount++;
            } else {
                mPhoneSecond.setText(phoneNumber);
                // Runs for every extra phone examined, not just once.
                setTopMargin(); // elevate name first.
                if (!TextUtils.isEmpty(searchStr)) {
                    detectedSearchedStr = bindSpanPhone(mPhoneSecond, phoneNumber, searchStr);
                }
                if (detectedSearchedStr || TextUtils.isEmpty(searchStr)) {
                    phonesAddedCount++;
                }
            }
            if (phonesAddedCount == 2) {
                break;
            }
        }
        // Highlight search string into contact name.
        if (!TextUtils.isEmpty(searchStr)) {
            // Runs after the plain name was set above, so a found span replaces it.
            bindSpanName(mContactName, searchStr);
        }
    }

    protected Boolean bindSpanName(String name, String searchStr) {
        mSpan = Helper.getSearchSpan(name, searchStr);
        if (mSpan != null) {
            mName.setText(mSpan);
            return true;
        }
        return false;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        // Relies on fields set by the last bind for this holder.
        menu.setHeaderTitle(mContactName);
        for (int i = 0; i < mContactPhones.size(); i++) {
            // The group id is the adapter position and the item id is the phone index, so a menu
            // handler can find both the contact and the chosen number.
            menu.add(getAdapterPosition(), i, 0, mContactPhones.get(i).getPhone());
        }
    }
}
