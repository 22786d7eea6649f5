package colorpicker;

import app.listeners.ResultCallback;

/**
 * A result callback that ignores the result, used where an ad load's outcome needs no answer.
 */
public final class ColorPickerUtils implements ResultCallback {
  public static final ColorPickerUtils INSTANCE = new ColorPickerUtils();

  @Override
  public void onResult(Boolean value) {}
  
  @Override
  public void reset() {}
}
