/*
 * One-argument Kotlin function that drops the entry at the given position from the fragment's
 * creationPaths and tells the adapter to redraw every row.
 */
package app.callbacks2;

import com.ad.pic.collage.maker.photo.editor.app.views.fragments.MyCreationsFragment;

import app.creation.CreationListAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RemoveItemAction extends Lambda<Unit> implements Function1<Object, Unit> {
   public final MyCreationsFragment fragment;

   public RemoveItemAction(MyCreationsFragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   @Override
   public final Unit invoke(Object position) {
      // The argument arrives as Object, so any Number is accepted; intValue truncates a fractional
      // value, for example 2.7 becomes index 2.
      int index = ((Number) position).intValue();
      MyCreationsFragment fragment = this.fragment;
      fragment.creationPaths.remove(index);
      CreationListAdapter adapter = fragment.adapter;
      adapter.notifyDataSetChanged();
      return Unit.INSTANCE;
   }
}
