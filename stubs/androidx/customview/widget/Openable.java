// Stand-in for AndroidX CustomView's Openable: a layout that opens and closes, such as a drawer.
package androidx.customview.widget;

public interface Openable {
  boolean isOpen();
  void open();
  void close();
}
