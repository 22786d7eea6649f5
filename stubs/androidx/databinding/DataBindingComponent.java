// Stand-in for AndroidX Data Binding: bindings hold the views of their layout, found by id, and
// the app's DataBinderMapperImpl maps each layout to its binding class.
package androidx.databinding;

public interface DataBindingComponent {}
