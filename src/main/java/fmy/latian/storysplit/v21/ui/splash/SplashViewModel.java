/*
 * Runs a Dexter check of write storage, internet and read storage permissions, acting as both the
 * result listener and the error listener. If all are granted, allPermissionGranted is set to true.
 * If any is permanently denied, the navigator is asked for the settings dialog and no value is
 * set. Otherwise the flag is set to false. Dexter errors go to the navigator as a message.
 */
package fmy.latian.storysplit.v21.ui.splash;

import android.Manifest;

import androidx.lifecycle.MutableLiveData;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import fmy.latian.storysplit.v21.App;
import fmy.latian.storysplit.v21.ui.base.BaseViewModel;

import java.util.List;

import javax.inject.Inject;

public class SplashViewModel extends BaseViewModel<SplashNav> implements MultiplePermissionsListener,
        PermissionRequestErrorListener {

    private App app;
    MutableLiveData<Boolean> allPermissionGranted = new MutableLiveData<>();

    @Inject
    public SplashViewModel(App app) {
        super(app);
        this.app = app;
    }

    public void checkPermission() {
        Dexter.withContext(app.getApplicationContext())
                .withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.INTERNET,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(this)
                .withErrorListener(this)
                .onSameThread()
                .check();
    }

    public MutableLiveData<Boolean> isAllPermissionGranted() {
        return allPermissionGranted;
    }

    @Override public void onError(DexterError dexterError) {
        getNavigator().errorReqPermission("Error occurred! "+dexterError.toString());
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        // The request continues without showing a rationale, so the system prompt appears
        // directly.
        permissionToken.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()){
            allPermissionGranted.setValue(true);
        } else if (report.isAnyPermissionPermanentlyDenied()) {
            // No value is posted here, so the splash screen waits on the dialog instead of
            // closing.
            getNavigator().showDialogSetting();
        } else {
            allPermissionGranted.setValue(false);
        }
    }
}
