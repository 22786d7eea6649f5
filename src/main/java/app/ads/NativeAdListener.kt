package app.ads

import app.listeners.ResultCallback
import com.google.android.gms.ads.AdListener

class NativeAdListener(private val callback: ResultCallback?) : AdListener() {
    /**
     * Only onAdClicked is overridden. It forwards to reset, and a null callback is ignored.
     */
    override fun onAdClicked() {
        callback?.reset()
    }

}
