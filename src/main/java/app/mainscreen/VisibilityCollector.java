/*
 * Flow collector that turns each emitted value into one of two callbacks, onHidden or onExpanded,
 * and returns Unit without suspending. variant picks how values are read, and the constructor
 * takes onHidden before onExpanded.
 */
package app.mainscreen;

import androidx.compose.material.ModalBottomSheetValue;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.FlowCollector;

public final class VisibilityCollector implements FlowCollector<Object> {
   // 0: values are sheet states; otherwise values are visibility flags
   public final int variant;
   public final Function0 onExpanded;
   public final Function0 onHidden;

   public VisibilityCollector(Function0 onHidden, Function0 onExpanded, int variant) {
      this.variant = variant;
      this.onHidden = onHidden;
      this.onExpanded = onExpanded;
   }

   @Override
   public final Object emit(Object value, Continuation continuation) {
      switch (this.variant) {
         case 0:
            Function0 onExpanded = this.onExpanded;
            Function0 onHidden = this.onHidden;
            // Only Hidden and Expanded act; any other sheet value, such as HalfExpanded, calls
            // neither callback.
            switch ((ModalBottomSheetValue)value) {
               case Hidden:
                  onHidden.invoke();
                  break;
               case Expanded:
                  onExpanded.invoke();
                  break;
               default:
            }

            return Unit.INSTANCE;
         default:
            // A value of the wrong type for the chosen variant fails this cast with
            // ClassCastException.
            boolean hidden = ((Boolean)value).booleanValue();
            Function0 expandedCallback = this.onExpanded;
            Function0 hiddenCallback = this.onHidden;
            // Here true means hidden: emitting true calls onHidden and false calls onExpanded, so
            // every flag fires exactly one callback.
            if (hidden) {
               hiddenCallback.invoke();
            } else {
               expandedCallback.invoke();
            }

            return Unit.INSTANCE;
      }
   }
}
