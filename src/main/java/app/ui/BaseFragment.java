/*
 * Base fragment that splits setup across the view lifecycle. onCreateView creates the binding and
 * calls setupViewModel, then gets the view model from a provider scoped to the host activity.
 * onViewCreated then attaches the view lifecycle owner and calls setupViews and then
 * setupObservers. Configuration changes are forwarded to onConfigurationUpdated after the
 * superclass has handled them.
 */
package app.ui;

import android.app.Application;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.folder.RecyclerProgressBinding;
import app.picker.viewmodel.AppViewModel;

public abstract class BaseFragment<dataBinding extends ViewDataBinding, viewModel extends ViewModel> extends Fragment {

    public dataBinding binding;
    public viewModel viewModel;


    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        binding = (dataBinding) createBinding(inflater, container);

        final Application application = requireActivity().getApplication();
        final ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.Companion.getInstance(application);
        // Scoped to the host activity, so the view model is shared with it
        final ViewModelProvider provider = new ViewModelProvider(requireActivity(), factory);

        // setupViewModel runs before viewModel is assigned, so on a fresh fragment getViewModel
        // returns null inside it.
        setupViewModel();
        viewModel = (viewModel) provider.get(AppViewModel.class);

        return getBinding().getRoot();
    }

    public abstract RecyclerProgressBinding createBinding(final LayoutInflater inflater, final ViewGroup parent);

    public final viewModel getViewModel() {
        return viewModel;
    }

    public abstract void setupViewModel();

    public abstract void onConfigurationUpdated();

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        // The view lifecycle owner is used instead of the fragment, so bound LiveData stops
        // updating once the view is destroyed, even while the fragment object lives on.
        getBinding().setLifecycleOwner(getViewLifecycleOwner());
        setupViews();
        setupObservers();
    }

    public abstract void setupObservers();

    public abstract void setupViews();

    @Override
    public final void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        onConfigurationUpdated();
    }

    public final dataBinding getBinding() {
        return binding;
    }
}
