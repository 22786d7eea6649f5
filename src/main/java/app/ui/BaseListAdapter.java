/*
 * Base RecyclerView adapter that keeps its items in an AsyncListDiffer supplied by the subclass.
 * getItemCount and binding both read the differ's current list, and submitList hands new lists to
 * the differ, which diffs them in the background. Each row is a BindingViewHolder that wraps a
 * data binding made by createBinding. bindItem receives that holder together with its item.
 */
package app.ui;

import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import util.CommonLists;

import java.util.List;

public abstract class BaseListAdapter<dataBinding extends ViewDataBinding, T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public abstract AsyncListDiffer<T> getDiffer();

    public final DiffUtil.ItemCallback<T> diffCallback = new DiffUtil.ItemCallback<T>() {

        @Override
        public boolean areItemsTheSame(final T oldItem, final T newItem) {
            return areItemsTheSame(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(final T oldItem, final T newItem) {
            return areContentsTheSame(oldItem, newItem);
        }
    };

    public abstract boolean areItemsTheSame(final T oldItem, final T newItem);

    public abstract boolean areContentsTheSame(final T oldItem, final T newItem);

    @Override
    public final int getItemCount() {
        // The count follows the differ's current list, which changes only once the diff for a
        // submitted list has been dispatched.
        return getDiffer().getCurrentList().size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final android.view.ViewGroup parent, final int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // parent is cast to RecyclerView because createBinding takes one, so this adapter expects
        // to be attached to a RecyclerView.
        final dataBinding binding = (dataBinding) createBinding(inflater, (RecyclerView) parent);
        return new BindingViewHolder(binding);
    }

    public abstract ViewDataBinding createBinding(final LayoutInflater inflater, final RecyclerView parent);

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        bindViewHolder((BindingViewHolder)holder);
    }

    public final void bindViewHolder(final BindingViewHolder holder) {
        // The position is read from the holder at bind time rather than taken from the
        // onBindViewHolder argument.
        bindItem(holder, getDiffer().getCurrentList().get(holder.getAdapterPosition()));
    }

    public abstract void bindItem(final BindingViewHolder holder, final T item);

    public final void submitList(final List<? extends T> updated) {

        // An empty input is replaced with the shared CommonLists.EMPTY list instead of being
        // passed on itself.
        if(updated.isEmpty())
            getDiffer().submitList(CommonLists.EMPTY);
        else
            getDiffer().submitList((List<T>) updated);
    }


    //
    // INNER CLASS
    ///////////////

    public final class BindingViewHolder extends RecyclerView.ViewHolder {

        /**
         * Kept on the holder so bindItem can reach the row's views through the typed binding.
         */
        public final dataBinding binding;

        public BindingViewHolder(final dataBinding viewBinding) {
            super(viewBinding.getRoot());
            binding = viewBinding;
        }
    }
}
