package app.picker.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

/**
 * The view model the picker screens share.
 */
public class AppViewModel extends AndroidViewModel {
    public AppViewModel(Application application) {
        super(application);
    }
}
