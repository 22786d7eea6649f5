package loading

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.os.Bundle

/**
 * Calls onLoaded with no images once the activity is created, if it was started without any
 * picked image path ("albumFiles"); the activity's own loading handles the picked ones.
 */
fun observeLoadedImages(activity: Activity, onLoaded: (ArrayList<Bitmap>) -> Unit) {
    activity.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
        override fun onActivityPostCreated(created: Activity, savedInstanceState: Bundle?) {
            activity.unregisterActivityLifecycleCallbacks(this)
            if (created.intent.getStringArrayListExtra("albumFiles").isNullOrEmpty()) onLoaded(ArrayList())
        }

        override fun onActivityCreated(created: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(started: Activity) {}
        override fun onActivityResumed(resumed: Activity) {}
        override fun onActivityPaused(paused: Activity) {}
        override fun onActivityStopped(stopped: Activity) {}
        override fun onActivitySaveInstanceState(saved: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(destroyed: Activity) {}
    })
}
