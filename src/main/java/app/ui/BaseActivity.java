/*
 * Base activity that fixes the creation order for its subclasses. onCreate calls
 * setupBeforeBinding, inflates the binding and makes it the content view, and then calls
 * initViewModel. It then gets the view model from a provider scoped to the activity, and finally
 * calls setupViews and setupListeners. The binding and viewModel fields are assigned only during
 * onCreate. The toolbar home item is routed to back navigation.
 */
package app.ui;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.folder.ToolbarSnackbarBinding;
import app.picker.viewmodel.AppViewModel;

public abstract class BaseActivity<dataBinding extends ViewDataBinding, viewModel extends ViewModel> extends AppCompatActivity {

    public dataBinding binding;
    public viewModel viewModel;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupBeforeBinding();

        final LayoutInflater layoutInflater = getLayoutInflater();
        binding = (dataBinding) inflateBinding(layoutInflater);
        // With the activity as lifecycle owner, LiveData bound in the layout updates only while
        // the activity is active.
        getBinding().setLifecycleOwner(this);
        setContentView(getBinding().getRoot());

        final Application application = getApplication();
        final ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.Companion.getInstance(application);
        final ViewModelProvider provider = new ViewModelProvider(this, factory);

        // initViewModel runs before the viewModel field is assigned, so calling getViewModel
        // inside it returns null on a fresh activity.
        initViewModel();
        viewModel = (viewModel) provider.get(AppViewModel.class);

        setupViews();
        setupListeners();
    }

    public abstract void setupBeforeBinding();

    public abstract ToolbarSnackbarBinding inflateBinding(final LayoutInflater layoutInflater);

    public final dataBinding getBinding() {
        return binding;
    }

    public abstract void initViewModel();

    public final viewModel getViewModel() {
        return viewModel;
    }

    public abstract void setupViews();

    public abstract void setupListeners();

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        //noinspection SwitchIntDef
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
