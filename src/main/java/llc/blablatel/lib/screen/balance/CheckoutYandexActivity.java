/*
 * Shows a payment page in a WebView for the minute pack passed in the intent and returns the
 * page's result to the caller. The page is loaded with the pack id, receipt email and API request
 * headers. A JavaScript bridge named "Android" lets the page report a status and error text, which
 * become the activity result. The bridge works only while the current page is an https page on the
 * configured payment host, as tracked by onPageStarted. A loading dialog covers the load until
 * progress reaches 100 or a ten-second countdown runs out.
 */
package llc.blablatel.lib.screen.balance;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import llc.blablatel.lib.R;
import llc.blablatel.lib.R2;
import llc.blablatel.lib.data.model.MinPack;
import llc.blablatel.lib.screen.general.LoadingDialog;
import llc.blablatel.lib.screen.general.LoadingView;
import llc.blablatel.lib.utils.Config;
import llc.blablatel.lib.utils.PreferenceUtils;

public class CheckoutYandexActivity extends AppCompatActivity {

  public static final String EXTRA_MIN_PACK = "EXTRA_MIN_PACK";

  private static final String PAYMENT_HOST = Config.PAYMENT_HOST;

  /**
   * Written in onPageStarted and read by bridge calls, which run on a different thread; volatile
   * makes the latest value visible there.
   */
  private volatile boolean mOnPaymentHost;

  @BindView(R2.id.webview)
  WebView mWebView;

  /**
   * Seconds left before the loading dialog is forced away; it is decremented by mUpdateTimeTask
   * and never reset, so a pause keeps the remaining count.
   */
  private int mMaxLoadingSecs = 10;

  private MinPack mMinPack;

  private Handler mHandler = new Handler();

  private Runnable mUpdateTimeTask = new Runnable() {
    public void run() {

      // Ticks once a second while above zero; the run after reaching zero hides the dialog and
      // stops rescheduling. Starting from 10, that is about ten seconds after onResume.
      if (mMaxLoadingSecs > 0) {
        mMaxLoadingSecs--;
        mHandler.postDelayed(this, 1000);
      } else {
        mLoadingView.hideLoading();
      }
    }
  };

  private LoadingView mLoadingView;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_checkout_yandex);

    ButterKnife.bind(this);

    mLoadingView = LoadingDialog.view(getSupportFragmentManager());

    MinPack minPack = (MinPack) getIntent().getSerializableExtra(EXTRA_MIN_PACK);
    // Without a pack there is nothing to pay for, so the activity closes, and the return keeps the
    // null pack from being used.
    if (minPack == null) {
      finish();
      return;
    }

    mMinPack = minPack;

    int totalMins = mMinPack.getTotalMins();

    Toolbar toolbar = findViewById(R.id.toolbar);
    toolbar.setTitle(getResources().getString(R.string.msg_buy_minutes, totalMins));
    setSupportActionBar(toolbar);

    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    startWebView();
  }

  private void startWebView() {

    // Added before the page loads, so the page can call window.Android.response.
    mWebView.addJavascriptInterface(new WebAppInterface(this), "Android");


    WebSettings webSettings = mWebView.getSettings();
    webSettings.setJavaScriptEnabled(true);
    webSettings.setGeolocationEnabled(true);
    webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
    webSettings.setUseWideViewPort(true);
    webSettings.setDomStorageEnabled(true);

    mWebView.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {

        view.loadUrl(url);
        return false;
      }

      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Each new page sets the flag again, so leaving the payment host disables the bridge until
        // a payment-host page starts loading.
        mOnPaymentHost = isPaymentHostUrl(url);
        super.onPageStarted(view, url, favicon);
      }
    });

    mWebView.setWebChromeClient(new WebChromeClient() {

      @Override
      public void onProgressChanged(WebView view, int newProgress) {

        // Whichever comes first, full progress or an expired countdown, hides the dialog.
        if (newProgress == 100 || mMaxLoadingSecs == 0) {
          mLoadingView.hideLoading();
        }
      }
    });

    // Uri.encode escapes the email so characters such as @ or + survive in the query string.
    mWebView.loadUrl(
            Config.PAYMENT_URL + Config.LANG + "/order/create-order?min_pack_id=" + mMinPack.getId() + "&receipt_email=" + Uri.encode(mMinPack.getReceiptEmail()),
            PreferenceUtils.getApiRequestHeaders()
    );

    mLoadingView.showLoading(null);
  }

  private static boolean isPaymentHostUrl(String url) {
    if (url == null) {
      return false;
    }
    Uri uri = Uri.parse(url);
    // Needs both the https scheme and an exact host match, ignoring case; the right host over
    // http, or a subdomain of it, returns false.
    return "https".equalsIgnoreCase(uri.getScheme()) && PAYMENT_HOST.equalsIgnoreCase(uri.getHost());
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem menuItem) {
    switch (menuItem.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        return true;
      default:
        return super.onOptionsItemSelected(menuItem);
    }
  }

  public class WebAppInterface {
    Context mContext;

    /** Instantiate the interface and set the context */
    WebAppInterface(Context c) {
      mContext = c;
    }

    /** Called from the web page with the payment result */
    @JavascriptInterface
    public void response(int resultStatus, String errorDescription) {

      // Calls made while a page outside the payment host is current are ignored.
      if (!mOnPaymentHost) {
        return;
      }

      Intent intent = new Intent();
      intent.putExtra("EXTRA_ERROR_DESCRIPTION", errorDescription);
      intent.putExtra("EXTRA_RESULT_STATUS", resultStatus);

      setResult(RESULT_OK, intent);
      finish();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    mHandler.removeCallbacks(mUpdateTimeTask);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Removing any pending tick first leaves exactly one scheduled; the countdown resumes about a
    // millisecond later.
    mHandler.removeCallbacks(mUpdateTimeTask);
    mHandler.postDelayed(mUpdateTimeTask, 1);
  }

}
