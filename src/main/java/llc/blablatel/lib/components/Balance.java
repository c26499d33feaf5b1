/*
 * Thin static layer over PreferenceUtils that keeps the user's main balance, casino balance and
 * casino-limit flag in stored preferences. updateBalance copies all three values from a server
 * User in one call, and the getters and setters read or overwrite one value each.
 */
package llc.blablatel.lib.components;

import llc.blablatel.lib.data.model.User;
import llc.blablatel.lib.utils.PreferenceUtils;

public class Balance {
    public static void updateBalance(User user) {
        PreferenceUtils.saveBalance(user.getBalance());
        // The casino balance is overwritten only when the User carries one, so a null keeps the
        // previously saved value; the main balance and limit flag are always replaced.
        if (user.getBalanceCasino() != null) {
            setBalanceCasino(user.getBalanceCasino());
        }

        setBalanceCasinoLimitExceeded(user.isCasinoLimitExceeded());
    }

    public static int getBalance() {
        return PreferenceUtils.getBalance();
    }

    public static int getBalanceCasino() {
        return PreferenceUtils.getBalanceCasino();
    }

    public static boolean getBalanceCasinoLimitExceeded() {
        return PreferenceUtils.getBalanceCasinoLimitExceeded();
    }

    public static void setBalance(int balance) {
        PreferenceUtils.saveBalance(balance);
    }

    public static void setBalanceCasino(int balanceCasino) {
        PreferenceUtils.saveBalanceCasino(balanceCasino);
    }

    public static void setBalanceCasinoLimitExceeded(boolean balanceCasinoLimitExceeded) {
        PreferenceUtils.saveBalanceCasinoLimitExceeded(balanceCasinoLimitExceeded);
    }
}
