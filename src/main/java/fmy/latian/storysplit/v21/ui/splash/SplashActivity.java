/*
 * Holds the launch screen while SplashViewModel checks permissions, then moves on. The activity
 * registers itself as the navigator and observes the granted flag. True opens the gallery and
 * finishes; false shows a toast and finishes after 2000 ms. When a permission is permanently
 * denied, a dialog offers the app settings page, and coming back from it runs the check again.
 */
package fmy.latian.storysplit.v21.ui.splash;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import fmy.latian.storysplit.R;
import fmy.latian.storysplit.v21.injection.ViewModelFactory;
import fmy.latian.storysplit.v21.ui.base.BaseActivity;
import fmy.latian.storysplit.v21.ui.gallery.GalleryActivity;
import fmy.latian.storysplit.v21.util.CommonUtil;

import javax.inject.Inject;

public class SplashActivity extends BaseActivity implements SplashNav {

    @Inject ViewModelFactory viewModelFactory;
    /**
     * Only results that return with this request code trigger a new permission check in
     * onActivityResult.
     */
    private int REQUEST_CODE_SETTING = 101;
    private SplashViewModel viewModel;

    private void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI points the settings screen at this app's own details page.
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(intent, REQUEST_CODE_SETTING);
    }

    @Override
    public void closeApp() {
        showToast(CommonUtil.TOASTY_ERROR, "Permissions not granted, The app will quit");
        // The finish is delayed by 2000 ms so the toast is visible before the screen closes.
        new Handler().postDelayed(this::finish, 2000);
    }

    @Override
    public void errorReqPermission(String message) {
        showToast(CommonUtil.TOASTY_ERROR, message);
        // The error toast is followed by closeApp's own toast, so two messages are shown before
        // the screen finishes.
        closeApp();
    }

    @Override
    public void goodToGo() {
        Intent intent = new Intent(SplashActivity.this, GalleryActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SETTING)
            viewModel.checkPermission();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(SplashViewModel.class);
        // The navigator has to be set before any check runs, because the view model's callbacks
        // call getNavigator.
        viewModel.setNavigator(this);
        setContentView(R.layout.v21_activity_splash);
        viewModel.isAllPermissionGranted().observe(this, allPermissionGranted -> {
            if (allPermissionGranted){
                goodToGo();
            } else {
                closeApp();
            }
        });

        // The check starts 3000 ms after creation and is scheduled again each time onCreate runs.
        // It is skipped when this activity has since been left or destroyed (back, rotation).
        new Handler().postDelayed(() -> {
            if (!isFinishing() && !isDestroyed())
                viewModel.checkPermission();
        }, 3000);
    }

    @Override
    public void showDialogSetting() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        // Opens app settings. The result comes back through onActivityResult, which checks the
        // permissions again.
        builder.setPositiveButton("GOTO SETTINGS", (dialog, which) -> {
            dialog.cancel();
            openSettings();
        });
        // Declining settings closes the app with the same delayed finish as a denied permission.
        builder.setNegativeButton("Cancel", (dialog, which) -> {
            dialog.cancel();
            closeApp();
        });
        builder.show();
    }
}
