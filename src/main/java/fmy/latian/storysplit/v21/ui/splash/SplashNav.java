/*
 * Callbacks SplashViewModel uses to drive the splash screen's navigation.
 */
package fmy.latian.storysplit.v21.ui.splash;

public interface SplashNav {
    void showDialogSetting();
    void errorReqPermission(String error);
    void closeApp();
    void goodToGo();
}
