package llc.blablatel.lib.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks a full international number given as digits (country code first, no "+").
 */
public class PhoneNumberValidator {
    private static final Pattern PHONE = Pattern.compile("[1-9][0-9]{7,14}");

    public static boolean validate(String phone) {
        return !TextUtils.isEmpty(phone) && PHONE.matcher(phone).matches();
    }
}
