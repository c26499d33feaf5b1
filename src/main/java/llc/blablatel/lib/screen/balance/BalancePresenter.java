/*
 * Connects the balance screen to its request results. The view starts requests, and their
 * responses come back through the Finished methods. These methods update the stored balance,
 * dialogs and loading state through BalanceView. init triggers the minute-pack load, and
 * executeOrderRequest checks an order before handing it to the view. The only state held is the
 * view reference; the balance goes to the static Balance store before the view is told to refresh.
 */
package llc.blablatel.lib.screen.balance;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import llc.blablatel.lib.R;
import llc.blablatel.lib.components.Balance;
import llc.blablatel.lib.data.api.RequestOrder;
import llc.blablatel.lib.data.api.Response;
import llc.blablatel.lib.data.api.ResponseMinPacks;
import llc.blablatel.lib.data.api.ResponseOrder;
import llc.blablatel.lib.screen.loginNoisely.LogOutPresenterInterface;
import llc.blablatel.lib.utils.Helper;
import llc.blablatel.lib.utils.PreferenceUtils;
import llc.blablatel.lib.widget.popup.PopupDto;

public class BalancePresenter implements LogOutPresenterInterface {


  final private BalanceView mView;


  public BalancePresenter(@NonNull BalanceView view) {
    mView = view;
  }

  /**
   * The value is stored first and the view notified second, so the view's updateBalance reads the
   * new value.
   */
  private void updateBalance(int balance) {
    Balance.setBalance(balance);
    mView.updateBalance();
  }

  public void executeOrderRequest(RequestOrder requestOrder) {
    // Rejects an order without a payment token, or one with neither a pack id nor a sku. With a
    // token, min_pack_id 0 and sku "x" passes, while min_pack_id 0 with an empty sku shows the
    // init error with code -1 and no loading dialog.
    if (TextUtils.isEmpty(requestOrder.payment_token) ||
            (requestOrder.min_pack_id == 0 && TextUtils.isEmpty(requestOrder.sku))) {
      Log.e("apptag", "executeOrderRequest = " + (TextUtils.isEmpty(requestOrder.payment_token) ? "empty" : "present") +", min_pack_id = " +requestOrder.min_pack_id +", sku = " +requestOrder.sku);
      mView.showPaymentResultDialog(
              -1,
              mView.getContext().getResources().getString(R.string.msg_payment_init_error)
      );
      return;
    }
    mView.showLoading(mView.getContext().getResources().getString(R.string.msg_processing));
    mView.executeOrderRequest(requestOrder);
  }

  public BalanceView getView() {
    return mView;
  }


  /**
   * Returns false here, which makes isCanStartYandexCheckout return true at its first check and
   * receiptEmailTextChanged return at once.
   */
  public boolean isProjectNeedGetReceipt() {
    return false;
  }

  public boolean isCanStartYandexCheckout() {

    if (!isProjectNeedGetReceipt()) {
      return true;
    }

    if (!mView.getIsGetReceiptsChecked()) {
      return true;
    }


    // Reached only when receipts are needed and the checkbox is ticked; then the validity of the
    // entered email decides.
    return Helper.isValidEmailAddress(mView.getReceiptEmail());
  }

  /////////////////////////// Rest Response
  ////////////////////////////////////////////////////////////////////////////


  @Override
  public void logOutRequestFinished(Response response) {

    // Loading is hidden before the success check, so it goes away on both paths.
    mView.hideLoading();

    if(!response.getSuccess()) {
      mView.showToastError(response.getMessage());
      return;
    }

    mView.startVerifyPhoneActivity();
  }

  public void minPacksRequestFinished(ResponseMinPacks response) {
    if(!response.getSuccess()) {
      mView.showToastError(response.getMessage());
      return;
    }

    updateBalance(response.getBalance());

    mView.minPacksRequestFinished(response.getData());
  }

  public void orderRequestFinished(ResponseOrder responseOrder) {
    // Loading is cleared and the view notified before any branch, so every outcome ends the
    // request state.
    mView.hideLoading();
    mView.orderRequestFinished();

    if(!responseOrder.getSuccess()) {
      // Codes passed to the result dialog in this class: -1 failure, 0 still processing, 1
      // complete.
      mView.showPaymentResultDialog(-1, responseOrder.getMessage());
      return;
    }

    // A non-empty confirm URL ends handling here, with no dialog and no balance update.
    if (!TextUtils.isEmpty(responseOrder.getConfirmUrl())) {
      return;
    }

    if (!responseOrder.isComplete()) {
      mView.showPaymentResultDialog(
              0,
              mView.getContext().getResources().getString(R.string.msg_payment_in_process)
      );
      return;
    }

    // Completion path: the phone is saved, the title refreshed, the purchase consumed with the
    // response's token, then the success dialog is shown and the new balance stored.
    PreferenceUtils.savePhoneNumber(responseOrder.getPhone());
    mView.setActivityTitle();

    mView.consumeGooglePurchase(responseOrder.getPaymentToken());

    mView.showPaymentResultDialog(
            1,
            mView.getContext().getResources().getString(R.string.msg_payment_complete)
    );
    updateBalance(responseOrder.getBalance());
  }

  public void receiptEmailTextChanged(CharSequence c) {

    if (!isProjectNeedGetReceipt()) {
      return;
    }

    if(Helper.isValidEmailAddress(c.toString())) {
      mView.hideEmailError();
    } else {
      mView.showEmailError();
    }
  }

  public void init() {
    mView.executeMinPacksRequest();
  }


  public void showMessageFromOtherActivity() {

    PopupDto messageDto = PreferenceUtils.getMessageFromOtherActivity();

    // The stored message is cleared before it is shown, so it displays once even if this runs
    // again.
    if (messageDto != null) {
      PreferenceUtils.saveMessageFromOtherActivity(null);
      mView.showMessage(messageDto);
    }
  }
}
