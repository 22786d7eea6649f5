package app.picker.viewmodel

import com.kabbodev.imagepicker.model.CallbackStatus
import com.kabbodev.imagepicker.model.PickerResult
import java.util.ArrayList

/** Loads the images and publishes them, or an empty list when loading fails. */
internal suspend fun ImagePickerViewModel.fetchImages() {
  try {
    result.postValue(PickerResult(
      CallbackStatus.SUCCESS,
      queryImages()
    ))
  } catch (e: Exception) {
    result.postValue(PickerResult(
      CallbackStatus.SUCCESS,
      ArrayList()
    ))
  } finally {
    // Cleared on both success and failure.
    loadJob = null
  }
}
