package keyboard

import android.app.Activity
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.PopupWindow

/**
 * An invisible, full-height popup over the activity: when the soft keyboard opens, the popup's
 * visible frame shrinks, and the difference to the screen height is the keyboard's height,
 * which every observer hears.
 */
class KeyboardHeightProvider(val activity: Activity) : PopupWindow(activity) {

    interface KeyboardHeightObserver {
        fun onKeyboardHeightChanged(heightOfKeyboard: Int)
    }

    val observers: MutableList<KeyboardHeightObserver> = ArrayList()
    val popupView: View = FrameLayout(activity)
    var parentView: View? = null

    init {
        contentView = popupView
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        inputMethodMode = INPUT_METHOD_NEEDED
        width = 0
        height = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(ColorDrawable(0))
        popupView.viewTreeObserver.addOnGlobalLayoutListener { handleOnGlobalLayout(this) }
    }

    /** Shows the popup once the parent view is attached. */
    fun start() {
        val parent = parentView ?: return
        if (!isShowing && parent.windowToken != null) {
            showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0)
        }
    }

    companion object {
        @JvmStatic
        fun handleOnGlobalLayout(provider: KeyboardHeightProvider) {
            val screen = Point()
            provider.activity.windowManager.defaultDisplay.getSize(screen)
            val visible = Rect()
            provider.popupView.getWindowVisibleDisplayFrame(visible)
            val keyboardHeight = screen.y - visible.bottom
            for (observer in provider.observers.toList()) {
                observer.onKeyboardHeightChanged(keyboardHeight)
            }
        }
    }
}
