package app.collage.tasks

import application.PickCollageApp
import com.ad.pic.collage.maker.photo.editor.app.views.activities.LongImageActivity

class TaskRunnable(
    val kind: Int,
    val target: Any,
    val payload: Any,
) : Runnable {
    override fun run() {
        // kind 0 needs a LongImageActivity target and a Function1 payload; any other kind casts to
        // the second branch's types, and a mismatch throws ClassCastException.
        when (kind) {
            0 -> {
                val activity = target as LongImageActivity
                val shown = payload as Function1<Any?, Unit>
                (activity.application as PickCollageApp).getAppContainer().getAdManager()
                    .showAd(activity, LongImageAdCallback(shown))
                return
            }
            else -> {
                val holder = target as q8.r_2.a_2
                val event = payload as q8.s_2
                holder.b.a(event)
                return
            }
        }
    }
}
