// Stand-in for AndroidX ConstraintLayout's ConstraintSet: the constants that the app reads.
package androidx.constraintlayout.widget;

public class ConstraintSet {
  public static final int PARENT_ID = 0;
  public static final int UNSET = -1;
}
