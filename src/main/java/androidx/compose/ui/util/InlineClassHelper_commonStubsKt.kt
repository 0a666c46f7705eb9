/*
 * Both bit-conversion functions throw NotImplementedError on every call, so no conversion happens;
 * callers need the package the message names.
 */
package androidx.compose.ui.util

fun floatToIntBits(f: Float): Int {
    throw NotImplementedError("Implemented only in JetBrains fork.\nPlease use `org.jetbrains.compose.ui:ui-util` package instead.")
}

fun intBitsToFloat(i: Int): Float {
    throw NotImplementedError("Implemented only in JetBrains fork.\nPlease use `org.jetbrains.compose.ui:ui-util` package instead.")
}
