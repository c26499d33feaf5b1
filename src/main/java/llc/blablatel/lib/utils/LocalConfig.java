package llc.blablatel.lib.utils;

/**
 * Settings of this build for buying a number: the country prefix put before the local number,
 * and the local number's length (here Russia, code 7 of the countries list, 10 digits).
 */
public class LocalConfig {
    public static final String BUY_NUMBER_PREFIX = "7";
    public static final int BUY_NUMBER_LENGTH = 10;

    public String getBuyNumberPrefix() {
        return BUY_NUMBER_PREFIX;
    }

    public int getBuyNumberLength() {
        return BUY_NUMBER_LENGTH;
    }
}
