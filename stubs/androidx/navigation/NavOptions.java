// Stand-in for AndroidX Navigation: a graph read from an XML resource, whose fragment
// destinations the controller shows in the nav host, with a back stack.
package androidx.navigation;

public final class NavOptions {
  private final int enterAnim, exitAnim, popEnterAnim, popExitAnim;

  NavOptions(Builder b) {
    enterAnim = b.enterAnim;
    exitAnim = b.exitAnim;
    popEnterAnim = b.popEnterAnim;
    popExitAnim = b.popExitAnim;
  }

  public int getEnterAnim() { return enterAnim; }
  public int getExitAnim() { return exitAnim; }
  public int getPopEnterAnim() { return popEnterAnim; }
  public int getPopExitAnim() { return popExitAnim; }

  public static final class Builder {
    int enterAnim = -1, exitAnim = -1, popEnterAnim = -1, popExitAnim = -1;

    public Builder setEnterAnim(int anim) { enterAnim = anim; return this; }
    public Builder setExitAnim(int anim) { exitAnim = anim; return this; }
    public Builder setPopEnterAnim(int anim) { popEnterAnim = anim; return this; }
    public Builder setPopExitAnim(int anim) { popExitAnim = anim; return this; }
    public NavOptions build() { return new NavOptions(this); }
  }
}
