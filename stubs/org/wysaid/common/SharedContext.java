// Stand-in for android-gpuimage-plus's offscreen GL context: there is no GPU here, so making it
// current and releasing it do nothing; CGEImageHandler works on the CPU.
package org.wysaid.common;

public class SharedContext {
  public static SharedContext create() {
    return new SharedContext();
  }

  public boolean makeCurrent() {
    return true;
  }

  public void release() {}
}
