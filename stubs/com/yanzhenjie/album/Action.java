// Stand-in for the Album picker library (com.yanzhenjie.album): its configuration, files and actions.
package com.yanzhenjie.album;

public interface Action<T> {
  void onAction(T result);
}
