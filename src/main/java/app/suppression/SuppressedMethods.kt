/*
 * Looks up the public Throwable.addSuppressed(Throwable) method by reflection when the object is
 * first used, and exposes it as a static field that is null if no such method exists.
 */
package app.suppression

import java.lang.reflect.Method

object SuppressedMethods {

    /**
     * `java.lang.Throwable#addSuppressed`, or null if not available.
     */
    @JvmField
    val ADD_SUPPRESSED: Method?

    init {
        val methods = Throwable::class.java.methods
        var addSuppressed: Method? = null
        for (method in methods) {
            if (method.name == "addSuppressed") {
                val paramTypes = method.parameterTypes
                // Only the one-argument overload taking exactly Throwable matches, and the first
                // match in the public methods array is kept.
                if (paramTypes.size == 1 && paramTypes[0] == Throwable::class.java) {
                    addSuppressed = method
                    break
                }
            }
        }

        ADD_SUPPRESSED = addSuppressed

        // getSuppressed is looked up, but the result is not kept
        for (method in methods) {
            if (method.name == "getSuppressed") {
                break
            }
        }
    }
}
