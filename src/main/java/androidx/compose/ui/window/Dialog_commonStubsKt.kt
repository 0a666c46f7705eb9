/*
 * Dialog keeps a composable signature but throws NotImplementedError as soon as it is composed,
 * before reading any argument or showing content.
 */
package androidx.compose.ui.window

import androidx.compose.runtime.Composable

@Composable
fun Dialog(
    onDismissRequest: () -> Unit,
    properties: DialogProperties = DialogProperties(),
    content: @Composable () -> Unit
) {
    throw NotImplementedError("Implemented only in JetBrains fork.\nPlease use `org.jetbrains.compose.ui:ui` package instead.")
}
