// Stand-in for an R8-outlined enum helper (no library behind it): the states of a background task
// are the ints 1 (pending), 2 (running) and 3 (finished).
package t;

public final class TaskState {
  private TaskState() {}

  /** One slot per state. */
  public static int[] values(int count) {
    return new int[count];
  }

  /** The zero-based ordinal of a state. */
  public static int ordinal(int state) {
    return state - 1;
  }
}
