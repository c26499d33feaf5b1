/*
 * Finds a phone number's country by matching its leading dial code against the countries string
 * array, and formats numbers using that code.
 */
package llc.blablatel.lib.data.repository;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import llc.blablatel.lib.App;
import llc.blablatel.lib.R;
import llc.blablatel.lib.data.model.Country;
import llc.blablatel.lib.utils.Helper;

public class CountryRepository {
    @Nullable
    public Country findCountry(String phone) {
        phone = Helper.normalizePhoneNumber(phone);
        Country result = null;

        // For example, with codes 3 and 38, the number 380 takes 38 because it is the longer
        // prefix; codes of equal length keep the later country.
        for (Country country: getCountries()) {
            String code = country.getCode();
            // if the phone number starts with such a code and it came across for the first time or
            // the length of the last detected code is not longer
            if (phone.indexOf(code) == 0
                    && (result == null || result.getCode().length() <= code.length())) {
                result = country;
            }
        }

        return result;
    }

    public String formatPhoneNumber(String phone) {
        // Null or empty input is returned unchanged, and so is a number whose start matches no
        // country code.
        if (TextUtils.isEmpty(phone)) {
            return phone;
        }
        Country country = findCountry(phone);
        return country != null ? Helper.formatPhoneNumber(phone, country.getCode()) : phone;
    }

    public List<Country> getCountries() {
        List<Country> list = new ArrayList<>();
        String[] abbrs = App.getContext().getResources().getStringArray(R.array.countries);
        for (String country : abbrs) {
            // Each entry must hold three colon-separated parts; a shorter entry throws on indexing
            // and is skipped.
            String[] parts = TextUtils.split(country, ":");
            try {
                list.add(new Country(parts[0], parts[1], parts[2]));
            } catch (Exception ignore) {}
        }
        return list;
    }
}
