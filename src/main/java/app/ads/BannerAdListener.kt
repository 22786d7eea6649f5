package app.ads

import android.util.Log
import android.widget.FrameLayout
import app.listeners.ResultCallback

class BannerAdListener(
    private val callback: ResultCallback?,
    private val adManager: AdManager,
    private val layout: FrameLayout,
    private val adView: s8.g_2
) : s8.c_2() {
    override fun c(error: s8.j_2) {
        Log.e("Failed loading banner", "=========>" + error.b)
        // loadBanner added this view before requesting, so removing it here leaves the layout
        // without it after a failed load.
        layout.removeView(adView)
        callback?.onResult(false)
    }

    override fun e() {
        callback?.onResult(true)
        AdManager.log("Banner Ad Loaded, Adding to Layout")
    }

    override fun b() {

    }

    override fun f() {

    }
}
