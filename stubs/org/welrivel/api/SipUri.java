// Stand-in for the SIP SDK's (org.welrivel) SIP URI helper, which no registry serves: parses
// contacts such as "Name" <sip:user@host;transport=tcp>, sip:user@host, user@host or a bare number.
package org.welrivel.api;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

public final class SipUri {
    // Characters RFC 3261 allows unescaped in the user part of a SIP URI.
    private static final String USER_UNRESERVED = "-_.!~*'()&=+$,;?/";

    private SipUri() {
    }

    public static class ParsedSipContactInfos {
        public String displayName = "";
        public String userName = "";
        public String domain = "";
        public String scheme = "";
        public String transport = "";

        /** The URI in angle brackets, preceded by the quoted display name when asked and present. */
        public String toString(boolean includeDisplayName) {
            StringBuilder sb = new StringBuilder();
            if (includeDisplayName && !displayName.isEmpty()) {
                sb.append('"').append(displayName).append("\" ");
            }
            sb.append('<');
            if (!scheme.isEmpty()) sb.append(scheme).append(':');
            if (!userName.isEmpty()) {
                sb.append(userName);
                if (!domain.isEmpty()) sb.append('@');
            }
            sb.append(domain);
            if (!transport.isEmpty()) sb.append(";transport=").append(transport.toLowerCase(Locale.ROOT));
            return sb.append('>').toString();
        }

        @Override
        public String toString() {
            return toString(true);
        }
    }

    public static ParsedSipContactInfos parseSipContact(String contact) {
        ParsedSipContactInfos infos = new ParsedSipContactInfos();
        if (contact == null) return infos;
        String uri = contact.trim();
        int lt = uri.indexOf('<');
        if (lt >= 0) {
            String name = uri.substring(0, lt).trim();
            if (name.length() >= 2 && name.startsWith("\"") && name.endsWith("\"")) {
                name = name.substring(1, name.length() - 1);
            }
            infos.displayName = name;
            int gt = uri.indexOf('>', lt);
            uri = uri.substring(lt + 1, gt < 0 ? uri.length() : gt).trim();
        }
        parseUri(uri, infos);
        return infos;
    }

    public static ParsedSipContactInfos parseSipUri(String uri) {
        ParsedSipContactInfos infos = new ParsedSipContactInfos();
        if (uri != null) parseUri(uri.trim(), infos);
        return infos;
    }

    private static void parseUri(String uri, ParsedSipContactInfos infos) {
        int colon = uri.indexOf(':');
        if (colon > 0) {
            String scheme = uri.substring(0, colon).toLowerCase(Locale.ROOT);
            if (scheme.equals("sip") || scheme.equals("sips") || scheme.equals("tel")) {
                infos.scheme = scheme;
                uri = uri.substring(colon + 1);
            }
        }
        int semi = uri.indexOf(';');
        if (semi >= 0) {
            for (String param : uri.substring(semi + 1).split(";")) {
                if (param.toLowerCase(Locale.ROOT).startsWith("transport=")) {
                    infos.transport = param.substring("transport=".length());
                }
            }
            uri = uri.substring(0, semi);
        }
        int at = uri.lastIndexOf('@');
        if (at >= 0) {
            infos.userName = uri.substring(0, at);
            infos.domain = uri.substring(at + 1);
        } else if (infos.scheme.equals("sip") || infos.scheme.equals("sips")) {
            // sip:host names a server, not a user
            infos.domain = uri;
        } else {
            infos.userName = uri;
        }
    }

    /** The display name, else the user part, else the contact as given. */
    public static String getDisplayedSimpleContact(String contact) {
        ParsedSipContactInfos infos = parseSipContact(contact);
        if (!infos.displayName.isEmpty()) return infos.displayName;
        if (!infos.userName.isEmpty()) return infos.userName;
        return contact == null ? "" : contact;
    }

    /** The user part (the number) of the contact, "" when it has none. */
    public static String getSipNumberSimpleContact(String contact) {
        return parseSipContact(contact).userName;
    }

    /** Escapes, as %XX of its UTF-8 bytes, each character not allowed in the user part of a URI. */
    public static String encodeUser(String user) {
        if (user == null) return "";
        StringBuilder sb = new StringBuilder();
        for (byte b : user.getBytes(StandardCharsets.UTF_8)) {
            char c = (char) (b & 0xff);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || USER_UNRESERVED.indexOf(c) >= 0) {
                sb.append(c);
            } else {
                sb.append(String.format(Locale.ROOT, "%%%02X", b & 0xff));
            }
        }
        return sb.toString();
    }
}
