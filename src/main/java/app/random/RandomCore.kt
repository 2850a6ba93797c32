/*
 * Defines an abstract int source with one shared default that forwards each draw to a RandomCore
 * supplied by PlatformSupport and deserializes back to the same object.
 */
package app.random

import app.platform.PlatformSupport
import java.io.Serializable

abstract class RandomCore {

    private object DefaultRandom : RandomCore(), Serializable {
        override fun nextInt(): Int = platformRandom.nextInt()

        // serializable object
        private fun writeReplace(): Any = Serialized
        private object Serialized : Serializable {
            private const val serialVersionUID: Long = 0L
            private fun readResolve(): Any = DefaultRandom
        }
    }

    abstract fun nextInt(): Int

    companion object {
        /**
         * A shared default instance that delegates to the platform random.
         */
        @JvmStatic
        val defaultInstance: RandomCore
            get() = DefaultRandom
        private val platformRandom: RandomCore =
            PlatformSupport.instance.defaultRandom()
    }
}
