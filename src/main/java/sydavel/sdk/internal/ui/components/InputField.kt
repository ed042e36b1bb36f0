/*
 * Draws a single-line text input with a placeholder, a two-layer border, an optional trailing slot
 * and optional error content beneath it. Focus is read from an interaction source shared with the
 * text field and combined with isError into a state value that picks the border colours and the
 * stacking order. Edits pass through a wrapper that marks the field as edited before forwarding
 * them to onValueChange. Focus events clear that mark, scroll the column into view when focus is
 * gained, and are then forwarded to onFocus. The caller owns the text value, and the component
 * keeps only the edit flag.
 */
package sydavel.sdk.internal.ui.components

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.gateway.getStringByLocale
import sydavel.sdk.internal.models.DomainRenderOptions
import sydavel.sdk.internal.ui.theme.SydavelFontFamily
import sydavel.sdk.internal.ui.utils.InputFieldState
import sydavel.sdk.internal.ui.utils.addBorder
import sydavel.sdk.internal.ui.utils.addBorderOutside
import kotlinx.coroutines.launch

/**
 * value is hoisted, so the field shows only what the caller passes back through onValueChange.
 * placeholder is a string resource id, and the keyboard defaults to Number.
 */
@Composable
public fun InputFieldBase(
    theme: DomainRenderOptions,
    value: TextFieldValue,
    @StringRes placeholder: Int,
    isError: Boolean = false,
    enabled: Boolean = true,
    focusRequester: FocusRequester = FocusRequester.Default,
    modifier: Modifier = Modifier,
    containerModifier: Modifier = Modifier.fillMaxWidth(),
    keyboardType: KeyboardType = KeyboardType.Number,
    keyboardCapitalization: KeyboardCapitalization = KeyboardCapitalization.None,
    autoCorrectEnabled: Boolean = false,
    shape: Shape = RoundedCornerShape(6.dp),
    onValueChange: (TextFieldValue) -> Unit,
    onFocus: (FocusState) -> Unit = {},
    trailingIcon: (@Composable () -> Unit)? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    errorContent: (@Composable () -> Unit)? = null,
) {
    // The same instance is handed to BasicTextField, so the focus interactions the text field
    // emits drive isFocused.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()
    // Set once the user edits the text; hides the error content until focus changes again
    var touched by remember { mutableStateOf(false) }
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    val scope = rememberCoroutineScope()
    // Focus is checked before error. With isFocused true and isError true the state is FOCUSED, so
    // the error look appears only once focus leaves.
    val state = when {
        isFocused -> InputFieldState.FOCUSED
        isError -> InputFieldState.ERROR
        else -> InputFieldState.UNFOCUSED
    }

    // The lambda is rebuilt only when one of its keys changes, and a fresh onFocus lambda from the
    // caller on each recomposition rebuilds it. It resets touched on both gaining and losing
    // focus, so an error hidden by typing shows again after the user moves away.
    val onFocusChange = remember(scope, bringIntoViewRequester, onFocus) {
        { focusState: FocusState ->
            touched = false
            if (focusState.isFocused) {
                // bringIntoView suspends, so it runs in the composition's scope. The requester
                // sits on the outer Column, so the target includes any error content.
                scope.launch { bringIntoViewRequester.bringIntoView() }
            }
            onFocus(focusState)
            Unit
        }
    }
    // touched is a delegated state, so the lambda reads and writes the current value even though
    // it is keyed only on onValueChange. The guard skips rewriting true on every keystroke.
    val onTextChange = remember(onValueChange) {
        { newValue: TextFieldValue ->
            if (!touched) touched = true
            onValueChange(newValue)
        }
    }

    // Both colours come from the state chosen above, so they change as focus or error changes.
    val borderColor = state.getBorderColor(theme)
    val outsideColor = state.getOuterBorderColor(theme)

    // Copying from Default keeps every option not named here at its default.
    val keyboardOptions = KeyboardOptions.Default.copy(
        capitalization = keyboardCapitalization,
        autoCorrectEnabled = autoCorrectEnabled,
        keyboardType = keyboardType,
    )
    // The cursor uses the same colour as the text.
    val cursorBrush = SolidColor(theme.colors.text)
    val textStyle = TextStyle(
        color = theme.colors.text,
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = SydavelFontFamily,
    )

    // The stacking order changes with the state through zIndex. The bring-into-view target is the
    // whole column.
    Column(
        modifier = containerModifier
            .bringIntoViewRequester(bringIntoViewRequester)
            .zIndex(state.zIndex)
    ) {
        // The caller's modifier is applied first, then the background, then the 3 dp outer border,
        // then the 1 dp inner border, all in the same shape.
        Box(
            modifier = modifier
                .background(theme.colors.inputColors.background, shape = shape)
                .addBorderOutside(outsideColor, 3.dp, shape)
                .addBorder(borderColor, 1.dp, 6.dp, shape),
        ) {
            // Padding is on the start side only, so the trailing icon sits against the end edge.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the text area whatever width the trailing icon leaves.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .padding(vertical = 12.dp),
                ) {
                    BasicTextField(
                        value = value,
                        onValueChange = onTextChange,
                        modifier = Modifier
                            .fillMaxWidth()
                            .onFocusChanged(onFocusChange)
                            .focusRequester(focusRequester),
                        enabled = enabled,
                        textStyle = textStyle,
                        keyboardOptions = keyboardOptions,
                        singleLine = true,
                        visualTransformation = visualTransformation,
                        interactionSource = interactionSource,
                        cursorBrush = cursorBrush,
                    )
                    // The placeholder is drawn in the same Box after the text field, on top of it.
                    // It shows whenever the raw text is empty, focused or not, whatever
                    // visualTransformation would display.
                    if (value.text.isEmpty()) {
                        Text(
                            text = getStringByLocale(placeholder),
                            style = TextStyle(
                                color = theme.colors.inputColors.placeholder,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = SydavelFontFamily,
                            ),
                        )
                    }
                }

                // The icon is placed after the weighted box, so it keeps its own width at the end
                // of the row.
                trailingIcon?.invoke()
            }
        }
        // All three conditions must hold. With isError true, typing sets touched and hides the
        // content; the next focus change clears touched and shows it again.
        if (isError && errorContent != null && !touched) errorContent.invoke()
    }
}
