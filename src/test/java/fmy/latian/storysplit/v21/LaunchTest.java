/*
 * Robolectric tests of the launcher. A splash, about three seconds after start, either opens the
 * gallery when storage access is held, or sends the permission request through Dexter's activity.
 * Denials are driven by hand: denyInDexter starts the DexterActivity the app asked for, then
 * answers Android's prompt with the shadow app's real grants, which leave storage denied. The
 * tests check the toasts, the Need Permissions dialog, the settings intent, the retried check, and
 * the splash finishing about two seconds after the quit message.
 */
package fmy.latian.storysplit.v21;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.karumi.dexter.DexterActivity;

import fmy.latian.storysplit.host.Start;
import fmy.latian.storysplit.v21.ui.gallery.GalleryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * Each test that ends the app shows this toast, and the splash finishes about two seconds
     * later.
     */
    private static final String QUIT = "Permissions not granted, The app will quit";
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void grantedOpensTheGalleryThreeSecondsAfterStart() throws Exception {
        Start.prepare(null);
        // The splash is started through the package's launcher intent, as a home-screen tap starts
        // it.
        Activity splash = Start.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));

        // Nothing has started at 2.9 s, but the gallery has started by 3.1 s, so the delay falls
        // between the two. peek leaves the intent queued for the get below.
        Start.idle(Duration.ofMillis(2900));
        assertNull(shadowOf(app).peekNextStartedActivity());
        Start.idle(Duration.ofMillis(200));

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backDuringTheSplashLeavesWithoutTheCheck() throws Exception {
        Start.prepare(null);
        Activity splash = Start.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Start.idle(Duration.ofMillis(1000));
        // BACK comes at 1 s, and the next 2.5 s pass the 3 s mark. No activity starts, so leaving
        // the splash drops its pending check.
        splash.onBackPressed();
        Start.idle(Duration.ofMillis(2500));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void deniedShowsTheErrorAndQuitsTwoSecondsLater() throws Exception {
        // The user denied once before, so Android asks for a rationale; the app goes on to the prompt.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        Activity splash = startWithoutStorage();

        denyInDexter();

        // The quit toast is up as soon as the denial returns. The finish is checked on both sides
        // of two seconds: not at 1.9 s, yes at 2.1 s.
        assertEquals(QUIT, ShadowToast.getTextOfLatestToast());
        Start.idle(Duration.ofMillis(1900));
        assertFalse(splash.isFinishing());
        Start.idle(Duration.ofMillis(200));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void permanentlyDeniedOffersSettingsChecksAgainOnReturnAndCancelQuits() throws Exception {
        // Android shows no rationale for a permission denied with "don't ask again".
        Activity splash = startWithoutStorage();

        denyInDexter();
        // With no rationale, the denial leads to the Need Permissions dialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Need Permissions", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // The positive button opens this app's details page in system settings.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Start.idle(Duration.ofMillis(100));

        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.fromParts("package", app.getPackageName(), null), settings.getData());
        // A cancelled result comes back for that same intent, as when the user returns from
        // settings. The splash answers by starting the Dexter check again.
        shadowOf(splash).receiveResult(settings, Activity.RESULT_CANCELED, null);

        // Back from the settings page, nothing changed: the check runs again and asks again.
        denyInDexter();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        // A new dialog, not the first one reshown, shows that the whole check ran again.
        assertNotSame(dialog, again);
        assertTrue(again.isShowing());
        // The negative button closes the dialog and shows the quit toast. The splash finishes only
        // after the delay, not at once.
        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Start.idle(Duration.ofMillis(100));
        assertFalse(again.isShowing());
        assertEquals(QUIT, ShadowToast.getTextOfLatestToast());
        assertFalse(splash.isFinishing());
        Start.idle(Duration.ofMillis(2000));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aDexterErrorShowsItsMessageAndQuits() throws Exception {
        Activity splash = startWithoutStorage();

        // Back from the settings page while Dexter still waits for the prompt: Dexter refuses the new check.
        shadowOf(splash).callOnActivityResult(101, Activity.RESULT_CANCELED, null);

        // The app toasts Dexter's error and then the quit message. showedToast searches every
        // toast shown, while getTextOfLatestToast sees only the last.
        assertTrue(ShadowToast.showedToast("Error occurred! REQUEST_ONGOING"));
        assertEquals(QUIT, ShadowToast.getTextOfLatestToast());
        Start.idle(Duration.ofMillis(2000));
        assertTrue(splash.isFinishing());
        denyInDexter(); // the first request ends, so Dexter takes the next test's
    }

    /** Starts the launcher on a device where only INTERNET, a normal permission, is granted at install. */
    private Activity startWithoutStorage() throws Exception {
        // Storage permissions stay ungranted, so the check the splash runs leads to Dexter's
        // activity.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        Activity splash = Start.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // 3.1 s passes the splash delay, so the check has already started DexterActivity.
        Start.idle(Duration.ofMillis(3100));
        return splash;
    }

    /** Runs Dexter's activity from the intent the app started, and answers Android's prompt as a user who denies. */
    private void denyInDexter() throws Exception {
        // getNextStartedActivity removes the intent from the queue, so each call uses up one
        // Dexter start.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(DexterActivity.class.getName(), intent.getComponent().getClassName());
        Activity dexter = Start.start(intent);
        // This is the system permission prompt Dexter itself starts.
        Intent prompt = shadowOf(app).getNextStartedActivity();
        assertNotNull(prompt);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", prompt.getAction());
        ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        // Each permission is answered with its real state: with storage never granted, those come
        // back denied.
        for (int i = 0; i < results.length; i++) results[i] = app.checkSelfPermission(request.requestedPermissions[i]);
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // Dexter finishes once it has the answer, which frees it for the next check.
        assertTrue(dexter.isFinishing());
    }
}
