/*
 * Abstract base holding ten final view references for a grid layout, filled once by a subclass
 * constructor such as DynamicGridBinding and never reassigned afterwards.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

public abstract class GridBinding extends ViewDataBinding {
  public static final int DEFAULT_ID = 0;

  public final FrameLayout frameLayout;

  public final ImageButton backButton;

  public final LinearLayout leftLayout;

  public final LinearLayout fitXyButton;

  public final FrameLayout frameLayout2;

  public final RecyclerView gridRecycler;

  public final LinearLayout fitCenterButton;

  public final ImageButton saveButton;

  /**
   * Holds a ViewStub proxy rather than a view, because the stubbed layout exists only after
   * inflation and callers reach it through the proxy.
   */
  public final ViewStubProxy viewStub;

  public final TextView titleView;

  /**
   * Views arrive in the order the subclass casts them; swapping two of the same type, such as the
   * two FrameLayouts or LinearLayouts, still compiles but attaches fields to the wrong views.
   */
  public GridBinding(Object component, View view, FrameLayout frameLayout,
      ImageButton backButton, LinearLayout leftLayout, LinearLayout fitXyButton,
      FrameLayout frameLayout2, RecyclerView gridRecycler, LinearLayout fitCenterButton,
      ImageButton saveButton, ViewStubProxy viewStub, TextView titleView) {
    super(view, component);

    this.frameLayout = frameLayout;
    this.backButton = backButton;
    this.leftLayout = leftLayout;
    this.fitXyButton = fitXyButton;
    this.frameLayout2 = frameLayout2;
    this.gridRecycler = gridRecycler;
    this.fitCenterButton = fitCenterButton;
    this.saveButton = saveButton;
    this.viewStub = viewStub;
    this.titleView = titleView;
  }
}
