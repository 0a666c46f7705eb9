/*
 * Both Popup overloads, one placed by a PopupPositionProvider and one by alignment plus offset,
 * throw NotImplementedError when composed, so no popup appears and neither the dismiss callback
 * nor the content ever runs.
 */
package androidx.compose.ui.window

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntOffset

@Composable
fun Popup(
    popupPositionProvider: PopupPositionProvider,
    onDismissRequest: () -> Unit,
    properties: PopupProperties = PopupProperties(),
    content: @Composable () -> Unit
) {
    throw NotImplementedError("Implemented only in JetBrains fork.\nPlease use `org.jetbrains.compose.ui:ui` package instead.")
}

/**
 * The TopStart alignment and zero offset defaults are never read, because the body throws first.
 */
@Composable
fun Popup(
    alignment: Alignment = Alignment.TopStart,
    offset: IntOffset = IntOffset(0, 0),
    onDismissRequest: () -> Unit,
    properties: PopupProperties = PopupProperties(),
    content: @Composable () -> Unit
) {
    throw NotImplementedError("Implemented only in JetBrains fork.\nPlease use `org.jetbrains.compose.ui:ui` package instead.")
}
