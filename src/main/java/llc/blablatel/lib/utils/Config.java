package llc.blablatel.lib.utils;

import java.util.Locale;

/**
 * App settings. The server addresses are system properties, so a run can point the app at a server
 * on this machine.
 */
public class Config {
    public static boolean DEBUG = false;
    public static Locale LOCALE = Locale.getDefault();
    public static String LANG = LOCALE.getLanguage();
    /** The API server's address, ending with "/". */
    public static String API_HOST = System.getProperty("api.host", "http://127.0.0.1:8765/");
    /** The card payment page's host, which the checkout's bridge accepts over https only. */
    public static String PAYMENT_HOST = System.getProperty("payment.host", "127.0.0.1");
    public static String PAYMENT_URL = System.getProperty("payment.url", API_HOST);
    public static String GOOGLE_SERVER_CLIENT_ID = System.getProperty("google.client.id", "stub-server-client-id.apps.googleusercontent.com");

    private Config() {
    }

    public static boolean isAuthByGoogle() {
        return Boolean.getBoolean("auth.google");
    }
}
