/*
 * Unit checks of three rules. CountryRepository picks the country whose dialing code is the
 * longest prefix of a number, and PhoneNumberValidator accepts 8 to 15 digits that do not start
 * with zero. VerifyCodePresenter passes a six-digit code from SMS text on to its view.
 */
package llc.blablatel.lib.screen.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import llc.blablatel.lib.data.repository.CountryRepository;
import llc.blablatel.lib.utils.PhoneNumberValidator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the phone sign-up rests on. */
@RunWith(RobolectricTestRunner.class)
public class PhoneRulesTest {

    @Test
    public void countryOfANumberIsTheOneWithTheLongestMatchingCode() {
        CountryRepository countries = new CountryRepository();
        // "+1 876 …" resolves to Jamaica rather than United States because its code, 1876, is
        // longer than 1; the plus sign and spaces are skipped.
        assertEquals("Jamaica", countries.findCountry("+1 876 555 1234").getTitle());
        assertEquals("United States", countries.findCountry("12125551234").getTitle());
        assertEquals("Belarus", countries.findCountry("375291234567").getTitle());
        // A number starting with 0 matches no country code, so the lookup returns null.
        assertNull(countries.findCountry("0123"));
    }

    @Test
    public void validNumbersAreEightToFifteenDigitsNotStartingWithZero() {
        assertTrue(PhoneNumberValidator.validate("79991234567"));
        assertFalse(PhoneNumberValidator.validate("7999123"));
        assertFalse(PhoneNumberValidator.validate("07991234567"));
        assertFalse(PhoneNumberValidator.validate("1234567890123456"));
        assertFalse(PhoneNumberValidator.validate(""));
    }

    @Test
    public void theSixDigitCodeIsTakenFromTheSmsText() {
        List<String> filled = new ArrayList<>();
        // A dynamic proxy implements VerifySmsView, records each setCodeFromSms argument and
        // returns null from every call, which only works for view methods that return void or an
        // object type.
        VerifySmsView view = (VerifySmsView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{VerifySmsView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("setCodeFromSms")) {
                        filled.add((String) args[0]);
                    }
                    return null;
                });
        VerifyCodePresenter presenter = new VerifyCodePresenter(view);
        presenter.smsCodeReceived("Noise Me code: 042917");
        // A code followed by another line is still taken, so this message adds the second
        // "042917".
        presenter.smsCodeReceived("Noise Me code: 042917\nFA+9qCX9VSu");
        // A four-digit code and a null text both leave the view untouched, so only the first two
        // messages add entries.
        presenter.smsCodeReceived("Noise Me code: 0429");
        presenter.smsCodeReceived(null);
        assertEquals(List.of("042917", "042917"), filled);
    }
}
