// Stand-in for AndroidX Core's bundleOf: a Bundle from key and value pairs.
package androidx.core.os

import android.os.Bundle
import java.io.Serializable

fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = Bundle(pairs.size).apply {
    for ((key, value) in pairs) {
        // A Parcelable or Bundle value that is not Serializable throws here, though AndroidX
        // stores it.
        when (value) {
            null -> putString(key, null)
            is String -> putString(key, value)
            is Int -> putInt(key, value)
            is Boolean -> putBoolean(key, value)
            is Long -> putLong(key, value)
            is Serializable -> putSerializable(key, value)
            else -> throw IllegalArgumentException("Illegal value type for key \"$key\"")
        }
    }
}
