/*
 * Base for the app's activities: it runs Dagger injection, builds a non-cancelable progress dialog
 * and a warning dialog, and offers helpers that show and hide loading and show a toast.
 */
package fmy.latian.storysplit.v21.ui.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import dagger.android.AndroidInjection;

import fmy.latian.storysplit.R;
import fmy.latian.storysplit.v21.util.CommonUtil;

public class BaseActivity extends AppCompatActivity {

    protected SweetAlertDialog mProgressDialog;
    protected SweetAlertDialog mConfirmDialog;


    public void hideLoading() {
        // Does nothing once the activity is finishing or the dialog is already hidden, so dismiss
        // is never called on a window that is going away.
        if (mProgressDialog != null && !isFinishing() && mProgressDialog.isShowing())
            mProgressDialog.dismiss();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs before super.onCreate so that @Inject fields, such as a subclass's
        // ViewModelFactory, are already set when the subclass's own onCreate uses them.
        performDependencyInjection();
        super.onCreate(savedInstanceState);

        mProgressDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        mProgressDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorBlue));
        mProgressDialog.setTitleText("Please Wait...");
        mProgressDialog.setCancelable(false);

        mConfirmDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
    }

    public void performDependencyInjection() {
        AndroidInjection.inject(this);
    }

    public void showLoading() {
        if (mProgressDialog != null && !mProgressDialog.isShowing())
            mProgressDialog.show();
    }

    public void showToast(int toastType, String message) {
        CommonUtil.showToast(this, toastType, message);
    }
}
