/*
 * Base activity that asks for a group of runtime permissions, keeps for each request code the
 * message to show on refusal, and routes the outcome to the subclass. A subclass calls
 * requestAppPermissions. When every permission is already held, onPermissionsGranted runs at once;
 * otherwise the system dialog is shown, either directly or after a rationale snackbar. The answer
 * arrives in onRequestPermissionsResult, which either calls onPermissionsGranted or shows the
 * stored message with an action that opens this app's settings screen. The code-to-message map is
 * written to and read back from the saved state, so it survives activity recreation.
 */
package fmy.latian.storysplit.utils;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

public abstract class AbsRuntimePermission extends AppCompatActivity {
    /**
     * Maps each request code to the string resource shown when that request is refused. It is
     * filled by requestAppPermissions, kept in the saved state of a recreated activity, and read in
     * onRequestPermissionsResult.
     */
    private SparseIntArray mErrorString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created fresh on every creation, then refilled from the two parallel arrays saved by
        // onSaveInstanceState; entry i of each array forms one request code and its message.
        mErrorString = new SparseIntArray();
        if (savedInstanceState != null) {
            int[] codes = savedInstanceState.getIntArray("errorCodes");
            int[] stringIds = savedInstanceState.getIntArray("errorStrings");
            for (int i = 0; i < codes.length; ++i) {
                mErrorString.put(codes[i], stringIds[i]);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Flattens the map into two arrays of equal length in key order, because a Bundle holds
        // int arrays but not a SparseIntArray.
        int[] codes = new int[mErrorString.size()];
        int[] stringIds = new int[mErrorString.size()];
        for (int i = 0; i < codes.length; ++i) {
            codes[i] = mErrorString.keyAt(i);
            stringIds[i] = mErrorString.valueAt(i);
        }
        outState.putIntArray("errorCodes", codes);
        outState.putIntArray("errorStrings", stringIds);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when every
        // entry is granted; two grants and one denial give -1.
        int result = 0;
        for (int i = 0; i < grantResults.length; ++i) {
            result += grantResults[i];
        }
        // An empty result array, as when the request is interrupted, counts as a refusal even
        // though its sum is 0.
        if (grantResults.length > 0 && result == PackageManager.PERMISSION_GRANTED) {
            onPermissionsGranted(requestCode);
        } else {
            // The message is the one recorded for this request code by requestAppPermissions, and
            // the snackbar stays until it is dismissed or acted on.
            Snackbar.make(findViewById(android.R.id.content),
                    mErrorString.get(requestCode),
                    Snackbar.LENGTH_INDEFINITE).setAction("ENABLE", v -> {
                Intent intent = new Intent();
                // Opens the system detail screen for this package, where the user can grant the
                // permissions by hand; the flags keep that screen out of the back history and the
                // recents list.
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri uri = Uri.parse("package:" + this.getPackageName());
                intent.setData(uri);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(intent);
            }).show();
        }
    }

    public void requestAppPermissions(final String[] requiredPermissions,
                                      final int stringId, final int requestCode) {
        // Recorded before anything else, so the message is known whenever the result callback for
        // this code comes back.
        mErrorString.put(requestCode, stringId);
        int permissionCheck = 0;
        boolean shouldShowRequestPermissionRationale = false;
        for (String permission : requiredPermissions) {
            // Uses the same sum rule as the result callback: any permission not held makes the
            // total negative. The rationale flag turns on if any single permission asks for it.
            permissionCheck = permissionCheck + ContextCompat.checkSelfPermission(this,
                    permission);
            shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale ||
                    ActivityCompat.shouldShowRequestPermissionRationale(this, permission);

        }
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale) {
                Snackbar.make(findViewById(android.R.id.content), stringId,
                        Snackbar.LENGTH_INDEFINITE).setAction("GRANT", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Requests again only after the user taps the action.
                        ActivityCompat.requestPermissions(AbsRuntimePermission.this,
                                requiredPermissions, requestCode);
                    }
                }).show();
            } else {
                ActivityCompat.requestPermissions(this, requiredPermissions, requestCode);
            }
        } else {
            // Everything is already held, so the subclass is notified synchronously and no dialog
            // appears.
            onPermissionsGranted(requestCode);
        }
    }

    /**
     * Called with the same request code that was passed to requestAppPermissions.
     */
    public abstract void onPermissionsGranted(int requestCode);
}
