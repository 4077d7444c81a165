/*
 * Common ViewModel base. The constructor gives each screen's model the App, a Gson instance, a
 * DataRepository, a SharedPrefRepository over the app's private preferences, and a
 * CompositeDisposable that onCleared disposes. The screen sets the navigator, which is held
 * through a weak reference.
 */
package fmy.latian.storysplit.v21.ui.base;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;

import fmy.latian.storysplit.v21.App;
import fmy.latian.storysplit.v21.data.DataRepository;
import fmy.latian.storysplit.v21.data.sharedPref.SharedPrefRepository;
import fmy.latian.storysplit.v21.util.ConstantVariables;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.ref.WeakReference;

public class BaseViewModel<N>
        extends ViewModel {

    protected App app;
    protected CompositeDisposable mCompositeDisposable;
    protected SharedPreferences sp;
    protected Gson gson;
    protected DataRepository dataRepo;
    protected SharedPrefRepository mSpRepo;
    /**
     * Null until setNavigator runs, so getNavigator must come after it; the weak reference lets
     * the screen be collected, after which get returns null.
     */
    protected WeakReference<N> mNavigator;

    public BaseViewModel(App app) {
        this.app = app;
        this.mCompositeDisposable = new CompositeDisposable();
        this.dataRepo = new DataRepository(this.app);
        this.gson = new Gson();

        this.sp = this.app.getSharedPreferences(ConstantVariables.SHARED_PREF_KEY, Context.MODE_PRIVATE);
        this.mSpRepo = new SharedPrefRepository(sp);
    }

    public N getNavigator() {
        return mNavigator.get();
    }

    @Override
    protected void onCleared() {
        // Disposing here ends every subscription added to the composite once the model is cleared.
        mCompositeDisposable.dispose();
        super.onCleared();
    }


    public void setNavigator(N navigator) {
        this.mNavigator = new WeakReference<N>(navigator);
    }
}
