// Stand-in for AndroidX Tracing's TraceCompat (named here without its androidx prefix): asks the
// framework whether tracing is on.
package tracing;

public final class TraceCompat {
  private TraceCompat() {}

  public static boolean isEnabled() {
    return android.os.Trace.isEnabled();
  }
}
