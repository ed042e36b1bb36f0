/*
 * Measures ConstraintLayout children and sets up their placement. The shared Measurer receives the
 * constraints, layout direction, constraint set, measurables and optimization level, and the
 * layout takes the size it returns. Placement is then delegated to ConstraintLayoutPlacement with
 * the same measurables. Two states are read during measurement, so changing either one triggers a
 * new measure pass.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package sydavel.sdk.internal.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

internal class ConstraintLayoutMeasurePolicy(
    private val contentTracker: MutableState<Any?>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // Reading these states makes the measurement observe them
        contentTracker.value
        val size = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            optimizationLevel
        )
        // This is read only to register the dependency. ConstraintLayoutRemeasure flips this flag
        // to force remeasurement.
        remeasureRequesterState.value
        return layout(size.width, size.height, placementBlock = ConstraintLayoutPlacement(measurer, measurables))
    }
}
