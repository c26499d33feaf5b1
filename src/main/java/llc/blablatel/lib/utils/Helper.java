package llc.blablatel.lib.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.SystemClock;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Patterns;

import androidx.annotation.Nullable;

import java.util.UUID;

/**
 * Small shared helpers: device id, phone number forms, search highlight, services.
 */
public class Helper {
    private static final long DOUBLE_CLICK_INTERVAL = 1000;
    private static long sLastClickTime;

    public static String generateAuthDevice() {
        return UUID.randomUUID().toString();
    }

    /**
     * Digits only; null gives "". Applying it twice gives the same result.
     */
    public static String normalizePhoneNumber(@Nullable String phone) {
        if (phone == null) {
            return "";
        }
        return phone.replaceAll("[^0-9]", "");
    }

    /**
     * Country code and local number as one string of digits, without "+".
     */
    public static String concatPhoneAndCountry(String countryCode, String phone) {
        return normalizePhoneNumber(countryCode) + normalizePhoneNumber(phone);
    }

    /**
     * "+code rest" for a full number; the code may be given with or without "+".
     */
    public static String formatPhoneNumber(String phone, String countryCode) {
        String digits = normalizePhoneNumber(phone);
        String code = normalizePhoneNumber(countryCode);
        if (digits.isEmpty()) {
            return digits;
        }
        if (!code.isEmpty() && digits.startsWith(code)) {
            return "+" + code + " " + digits.substring(code.length());
        }
        return "+" + digits;
    }

    /**
     * True when called again within a second of the last call that returned false.
     */
    public static synchronized boolean isDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (sLastClickTime != 0 && now - sLastClickTime < DOUBLE_CLICK_INTERVAL) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }

    /**
     * The text with its first case-insensitive match of search in bold; null when there is no
     * match.
     */
    @Nullable
    public static SpannableString getSearchSpan(@Nullable String text, @Nullable String search) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(search)) {
            return null;
        }
        int start = text.toUpperCase().indexOf(search.toUpperCase());
        if (start < 0) {
            return null;
        }
        SpannableString span = new SpannableString(text);
        span.setSpan(new StyleSpan(Typeface.BOLD), start, start + search.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public static Spanned fromHtml(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }

    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static void startForegroundService(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public static boolean isValidEmailAddress(@Nullable String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
