/*
 * Checks Helper's phone number routines. Normalizing keeps only digits, gives the same result when
 * run twice and maps null to an empty string. Joining drops the country code's plus, and
 * formatting puts "+code " in front when the number starts with the code, whether or not the code
 * has a plus.
 */
package llc.blablatel.lib.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HelperTest {

    @Test
    public void normalizeKeepsDigitsOnlyAndAcceptsNull() {
        assertEquals("79991234567", Helper.normalizePhoneNumber("+7 (999) 123-45-67"));
        assertEquals("79991234567", Helper.normalizePhoneNumber(Helper.normalizePhoneNumber("+7 (999) 123-45-67")));
        assertEquals("", Helper.normalizePhoneNumber(null));
    }

    @Test
    public void countryCodeJoinsWithoutPlusAndFormatsWithOrWithoutIt() {
        String phone = Helper.concatPhoneAndCountry("+7", "999 123 45 67");
        assertEquals("79991234567", phone);
        assertEquals("+7 9991234567", Helper.formatPhoneNumber(phone, "+7"));
        assertEquals("+7 9991234567", Helper.formatPhoneNumber(phone, "7"));
        // A number that does not start with the given code, 44 against 7, is only prefixed with a
        // plus, with no space.
        assertEquals("+449991234567", Helper.formatPhoneNumber(phone.replaceFirst("7", "44"), "7"));
    }
}
