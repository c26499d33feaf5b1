/*
 * Checks that contact strings split into display name, scheme, user, domain and transport and
 * rebuild into a URI. It includes two edge cases: a server URI with no user, and a bare number
 * with no scheme or domain.
 */
package org.welrivel.api;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SipUriTest {
    @Test
    public void parsesContactsAndRebuildsTheUri() {
        SipUri.ParsedSipContactInfos full = SipUri.parseSipContact("\"Ann Lee\" <sips:301@pbx.test:5061;transport=TLS>");
        assertEquals("Ann Lee", full.displayName);
        assertEquals("sips", full.scheme);
        assertEquals("301", full.userName);
        assertEquals("pbx.test:5061", full.domain);
        assertEquals("TLS", full.transport);
        // With false given, the rebuilt URI has no display name, and transport TLS comes back
        // lower-cased as tls.
        assertEquals("<sips:301@pbx.test:5061;transport=tls>", full.toString(false));

        SipUri.ParsedSipContactInfos server = SipUri.parseSipUri("sip:pbx.test");
        assertEquals("sip", server.scheme);
        assertEquals("", server.userName);
        assertEquals("pbx.test", server.domain);

        SipUri.ParsedSipContactInfos number = SipUri.parseSipContact("+15550100");
        assertEquals("+15550100", number.userName);
        assertEquals("", number.domain);
        assertEquals("", number.scheme);

        assertEquals("Ann Lee", SipUri.getDisplayedSimpleContact("\"Ann Lee\" <sip:301@pbx.test>"));
        // Without a display name, the user part 301 is shown.
        assertEquals("301", SipUri.getDisplayedSimpleContact("<sip:301@pbx.test>"));
        assertEquals("301", SipUri.getSipNumberSimpleContact("sip:301@pbx.test"));
        // Space and @ become %20 and %40 while + is kept.
        assertEquals("a%20b%40c+1", SipUri.encodeUser("a b@c+1"));
    }
}
