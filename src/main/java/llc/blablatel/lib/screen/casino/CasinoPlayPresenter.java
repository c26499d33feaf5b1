/*
 * Drives the casino play screen through CasinoPlayView. It refreshes the balance only when a
 * stored flag asks for it and resumes a play saved in preferences. On a successful play response
 * it stores the response and its time for later screens.
 */
package llc.blablatel.lib.screen.casino;

import android.util.Log;

import androidx.annotation.NonNull;

import llc.blablatel.lib.components.Balance;
import llc.blablatel.lib.data.api.ResponseCasinoPlay;
import llc.blablatel.lib.data.model.User;
import llc.blablatel.lib.screen.main.GetBalancePresenter;
import llc.blablatel.lib.utils.PreferenceUtils;

public class CasinoPlayPresenter implements GetBalancePresenter {
    private final CasinoPlayView mView;

    public CasinoPlayPresenter(@NonNull CasinoPlayView view) {
        mView = view;
    }

    public void getBalance(){
        if (PreferenceUtils.getIsNeedUpdateBalance()){
            mView.showLoading(null);
            mView.executeGetBalanceRequest();
            // The flag is cleared as soon as the request is sent, not when it succeeds, so a
            // failed refresh is not retried by the next call.
            PreferenceUtils.saveIsNeedUpdateBalance(false);
        }
    }

    @Override
    public void getBalanceRequestFinished(User user){
        mView.hideLoading();
        // On failure only the loading indicator is removed and the stored balance stays as it was.
        if (user.getSuccess()){
            Balance.updateBalance(user);
            mView.updateBalance();
        }
    }

    public void init(){
        getBalance();
        //восстанавливаем прерванное действие
        ResponseCasinoPlay prevGame = PreferenceUtils.getLastCasinoPlay();
        Log.d("noisemetag", "prevGame = "+(prevGame==null ? "null" : "notnull") );
        if (prevGame!=null){
            //возврат после показа рекламы
            if (prevGame.isAdvertisingShown()) { mView.startPlay(); }
            //возврат после неудачного показа рекламы
            else{
                // The saved response is marked finished and handed back to the view as if the
                // request had just completed.
                prevGame.setRequestFinished(true);
                mView.playRequestFinished(prevGame);
            }
        }
    }

    public void playRequestFinished(ResponseCasinoPlay casinoPlayResponse){
        mView.hideLoading();
        if (!casinoPlayResponse.getSuccess()){
            mView.showError(casinoPlayResponse.getMessage());
        }
        else{
            Log.d("noisemetag", "saveLastCasinoPlay = response");
            PreferenceUtils.saveLastCasinoPlay(casinoPlayResponse);
            // Whole seconds since the epoch; CasinoSecondsAddedFragment reads this back as the
            // start of its play-again countdown.
            PreferenceUtils.saveLastCasinoPlayTime((int) (System.currentTimeMillis() / 1000));
            mView.playRequestFinished(casinoPlayResponse);
        }
    }
}
