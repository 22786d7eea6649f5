package app.dragdrop;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Reorders a grid by dragging: a long press starts a Drag on a row, and while the finger moves
 * the row changes places with the row under it, until the finger is lifted.
 */
public final class DragSwipeHelper implements RecyclerView.OnItemTouchListener {
    public RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;
    public LinearLayoutManager layoutManager;
    public Drag activeDrag;
    /** 0 idle, 1 dragging, 4 while a drag is being stopped. */
    public int state;
    public int touchSlop;
    public float smallDistance;
    public float largeDistance;

    /**
     * Told when the dragged row takes the place of another.
     */
    public interface Callback {
        void onItemMoved(int from, int to);
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView == recyclerView) {
            return;
        }
        if (this.recyclerView != null) {
            this.recyclerView.removeOnItemTouchListener(this);
        }
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addOnItemTouchListener(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent event) {
        return activeDrag != null && state == 1;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent event) {
        if (activeDrag == null || state != 1) {
            return;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            View under = findChildUnder(event.getX(), event.getY() + recyclerView.getScrollY());
            int target = under == null ? -1 : recyclerView.getChildAdapterPosition(under);
            if (target >= 0 && target != activeDrag.position && adapter instanceof Callback) {
                ((Callback) adapter).onItemMoved(activeDrag.position, target);
                activeDrag.position = target;
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            endDrag(false);
        }
    }

    private View findChildUnder(float x, float y) {
        for (int i = recyclerView.getChildCount() - 1; i >= 0; i--) {
            View child = recyclerView.getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    /** Ends the current drag; cancelled is true when another drag takes its place. */
    public void endDrag(boolean cancelled) {
        state = 4;
        if (activeDrag != null && adapter != null) {
            adapter.unregisterAdapterDataObserver(activeDrag);
        }
        activeDrag = null;
        state = 0;
    }

    /**
     * One drag of one row; it follows its row when the adapter's data change under it.
     */
    public final class Drag extends RecyclerView.AdapterDataObserver {
        public int position;

        public Drag(int position) {
            this.position = position;
        }

        public void start() {
            View row = recyclerView.getLayoutManager() == null ? null : findRow(position);
            if (row != null) {
                row.setAlpha(0.7f);
            }
        }

        private View findRow(int adapterPosition) {
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                if (recyclerView.getChildAdapterPosition(recyclerView.getChildAt(i)) == adapterPosition) {
                    return recyclerView.getChildAt(i);
                }
            }
            return null;
        }

        @Override
        public void onChanged() {
            if (adapter != null && position >= adapter.getItemCount()) {
                endDrag(true);
            }
        }
    }
}
