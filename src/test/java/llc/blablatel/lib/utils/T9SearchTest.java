/*
 * Checks T9Search.doSearch, which returns the part of the text a keypad query matched, or null.
 */
package llc.blablatel.lib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class T9SearchTest {

    @Test
    public void keysMatchTheirLettersAndDigitsInNamesAndNumbers() {
        T9Search search = T9Search.getInstance();
        // 266 matches "Ann" through the letters on keys 2 and 6. Digits in a number match
        // themselves, so "23" is found despite the plus and spaces.
        assertEquals("Ann", search.doSearch("266", "Ann Lee"));
        assertEquals("23", search.doSearch("23", "+7 123 45"));
        assertNull(search.doSearch("9", "Ann"));
    }

    @Test
    public void queryWithoutDigitsOrEmptyFindsNothing() {
        // A query with no digit keys, or an empty one, matches nothing.
        assertNull(T9Search.getInstance().doSearch("*#", "123"));
        assertNull(T9Search.getInstance().doSearch("", "123"));
    }
}
