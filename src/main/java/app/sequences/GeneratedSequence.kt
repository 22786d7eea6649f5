/*
 * A lazy sequence that yields source(), then step applied to each previous value, ending at the
 * first null. Each iterator() call starts over with a new source() call. With source 1 and step x
 * → x+1 while x < 3, else null, it yields 1, 2, 3.
 */
package app.sequences

class GeneratedSequence<T : Any>(
    private val source: () -> T?,
    private val step: (T) -> T?,
) : Sequence<T> {
    override fun iterator(): Iterator<T> {
        return object : Iterator<T> {
            /**
             * -2 means source not yet called, -1 means a step is still owed, 1 holds a ready
             * value, 0 means exhausted.
             */
            var state = -2
            var next: T? = null

            private fun advance() {
                val value =
                    if (state == -2) {
                        source()
                    } else {
                        step(next!!)
                    }
                next = value
                state = if (value != null) 1 else 0
            }

            override fun next(): T {
                if (state < 0) advance()
                if (state == 0) throw NoSuchElementException()
                val result = next as T
                state = -1 // try to advance next
                return result
            }

            override fun hasNext(): Boolean {
                if (state < 0) advance()
                return state == 1
            }
        }
    }
}
