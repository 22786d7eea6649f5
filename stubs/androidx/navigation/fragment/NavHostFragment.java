// Stand-in for AndroidX Navigation: a graph read from an XML resource, whose fragment
// destinations the controller shows in the nav host, with a back stack.
package androidx.navigation.fragment;

import androidx.fragment.app.Fragment;

/** Named by the nav host in a layout; FragmentContainerView makes its NavController. */
public class NavHostFragment extends Fragment {}
