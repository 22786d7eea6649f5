package app.ads

import app.listeners.ResultCallback

class NativeAdListener(private val callback: ResultCallback?) : s8.c_2() {
    /**
     * Only F is overridden. It forwards to reset, and a null callback is ignored.
     */
    override fun F() {
        callback?.reset()
    }

}
