/*
 * Describes what the balance screen implements for BalancePresenter. The presenter calls these
 * methods to start requests, read the receipt inputs, and show results, errors, loading and the
 * stored balance.
 */
package llc.blablatel.lib.screen.balance;

import android.content.Context;

import java.util.List;

import llc.blablatel.lib.data.api.RequestOrder;
import llc.blablatel.lib.data.model.MinPack;
import llc.blablatel.lib.screen.general.LoadingView;
import llc.blablatel.lib.widget.popup.PopupDto;

public interface BalanceView extends LoadingView {

  void startVerifyPhoneActivity();
  void minPacksRequestFinished(List<MinPack> minPacks);
  Context getContext();

  boolean getIsGetReceiptsChecked();
  String getReceiptEmail();
  void setActivityTitle();

  void showEmailError();

  void hideEmailError();

  void showToastError(String msg);

  void executeOrderRequest(RequestOrder requestOrder);

  /**
   * resultCode as the presenter uses it: -1 error, 0 pending, 1 complete.
   */
  void showPaymentResultDialog(int resultCode, String msg);

  void orderRequestFinished();

  void updateBalance();

  void executeMinPacksRequest();

  void showMessage(PopupDto messageDto);

  void consumeGooglePurchase(String purchaseToken);
}
