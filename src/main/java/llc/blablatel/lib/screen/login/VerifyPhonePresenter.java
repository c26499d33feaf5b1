/*
 * Decides whether the phone verification screen may submit and fills in its phone fields. It reads
 * every input back from VerifyPhoneView each time instead of storing it. init() sets the button
 * state first, then either asks the view for a number from Play services or splits a given number
 * into country and local parts.
 */
package llc.blablatel.lib.screen.login;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import llc.blablatel.lib.data.model.Country;
import llc.blablatel.lib.data.repository.CountryRepository;
import llc.blablatel.lib.utils.Helper;
import llc.blablatel.lib.utils.PhoneNumberValidator;

public class VerifyPhonePresenter {

    private final VerifyPhoneView mView;

    private CountryRepository mRepository;

    public VerifyPhonePresenter(@NonNull VerifyPhoneView view) {
        mView = view;
        mRepository = new CountryRepository();
    }

    /**
     * Requires the privacy box to be checked and the combined number to be non-empty and to pass
     * PhoneNumberValidator.
     */
    private boolean isAllowSendSms() {
        if (!mView.getCheckboxPrivacy()) return false;
        String phone = getPhoneNumber();
        if (TextUtils.isEmpty(phone)) return false;
        if (!PhoneNumberValidator.validate(phone)) return false;
        return true;
    }

    public String getPhoneNumber() {
        String phone = mView.getPhone();
        String countryCode = mView.getCountryCode();
        // Returns an empty string if either the country code or the local number is empty, so the
        // empty check in isAllowSendSms covers both.
        if (TextUtils.isEmpty(countryCode)) return "";
        if (TextUtils.isEmpty(phone)) return "";
        return Helper.concatPhoneAndCountry(countryCode, phone);
    }

    public void init(@Nullable String phone) {
        setSubmitState();
        if (phone == null) {
            mView.requestPhoneFromPlayServices();
        } else {
            updatePhoneInfo(phone);
        }
    }

    public void setSubmitState() {
        if (isAllowSendSms()) {
            mView.setSubmitEnabled();
        } else {
            mView.setSubmitDisabled();
        }
    }

    public void updatePhoneInfo(String phone) {
        Country country = mRepository.findCountry(phone);
        // With no matching country, the view is left unchanged.
        if (country == null) return;
        String normalizedPhone = Helper.normalizePhoneNumber(phone);
        String title = country.getTitle() ;
        String code = "+" + country.getCode();
        // Removes the first occurrence of the country code from the normalized number. For
        // example, if normalization gives 79001234567 and the code is 7, the view gets +7 and
        // 9001234567.
        String number = normalizedPhone.replaceFirst(country.getCode(), "");
        mView.updatePhoneInfo(title, code, number);
    }

    public void onPhoneNumberChange() {
        setSubmitState();
    }

    public void showCountries() {
        mView.showCountries();
    }
}
