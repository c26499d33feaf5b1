package llc.blablatel.lib.screen.general;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import llc.blablatel.lib.R;

/**
 * A non-cancelable progress dialog, handed out as a LoadingView bound to a fragment manager.
 */
public class LoadingDialog extends DialogFragment {
    private static final String TAG = "loading_dialog";

    public static LoadingView view(@NonNull FragmentManager fragmentManager) {
        return new FragmentManagerLoadingView(fragmentManager);
    }

    public static LoadingView view(@NonNull Fragment fragment) {
        return new FragmentManagerLoadingView(fragment.getChildFragmentManager());
    }

    public static LoadingDialogViewLifecycle viewLifecycle(@NonNull FragmentManager fragmentManager) {
        return new LoadingDialogViewLifecycle(fragmentManager);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_loading, container, false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    private static class FragmentManagerLoadingView implements LoadingView {
        private final FragmentManager mFragmentManager;
        private LoadingDialog mDialog;

        FragmentManagerLoadingView(FragmentManager fragmentManager) {
            mFragmentManager = fragmentManager;
        }

        @Override
        public void showLoading(@Nullable String message) {
            if (mDialog != null || mFragmentManager.isDestroyed()) {
                return;
            }
            mDialog = new LoadingDialog();
            mFragmentManager.beginTransaction().add(mDialog, TAG).commitAllowingStateLoss();
        }

        @Override
        public void hideLoading() {
            if (mDialog == null) {
                return;
            }
            if (!mFragmentManager.isDestroyed()) {
                mDialog.dismissAllowingStateLoss();
            }
            mDialog = null;
        }
    }

    /**
     * The same view, observing its host's lifecycle: a dialog asked for while the host is
     * stopped is shown at the next start, and none outlives the host.
     */
    public static class LoadingDialogViewLifecycle implements LoadingView, LifecycleObserver {
        private final FragmentManagerLoadingView mView;
        private boolean mStarted;
        private boolean mPending;

        LoadingDialogViewLifecycle(FragmentManager fragmentManager) {
            mView = new FragmentManagerLoadingView(fragmentManager);
        }

        @Override
        public void showLoading(@Nullable String message) {
            mPending = true;
            if (mStarted) {
                mView.showLoading(message);
            }
        }

        @Override
        public void hideLoading() {
            mPending = false;
            mView.hideLoading();
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        void onStart() {
            mStarted = true;
            if (mPending) {
                mView.showLoading(null);
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        void onStop() {
            mStarted = false;
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        void onDestroy() {
            mView.hideLoading();
        }
    }
}
