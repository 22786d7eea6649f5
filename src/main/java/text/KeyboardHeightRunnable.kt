package text

/** Lifts the text editor's content above a keyboard of the given height. */
class KeyboardHeightRunnable(val fragment: TextEditorDialogFragment, val keyboardHeight: Int) : Runnable {
    override fun run() {
        fragment.view?.setPadding(0, 0, 0, keyboardHeight)
    }
}
