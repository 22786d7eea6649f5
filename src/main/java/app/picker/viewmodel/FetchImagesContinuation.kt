package app.picker.viewmodel

import com.kabbodev.imagepicker.model.CallbackStatus
import com.kabbodev.imagepicker.model.PickerResult
import java.util.ArrayList

/** Loads the images and publishes them, or an empty list when loading fails. */
internal suspend fun ImagePickerViewModel.fetchImages() {
  try {
    h.j(PickerResult(
      CallbackStatus.c,
      e()
    ))
  } catch (e: Exception) {
    h.j(PickerResult(
      CallbackStatus.c,
      ArrayList()
    ))
  } finally {
    // Cleared on both success and failure.
    d = null
  }
}
