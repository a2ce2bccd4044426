/*
 * Coroutine body that, given a scope, launches a child coroutine running a ShowOrHidePopup built
 * from the expanded flag and a ModalBottomSheetState. It returns Unit right after launching,
 * without waiting, so the sheet work goes on in the child. invoke makes a fresh copy through
 * create, which keeps the scope, and runs it at once.
 */
package app.mainscreen;

import androidx.compose.material.ModalBottomSheetState;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SheetExpandCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Holds the CoroutineScope passed to create; invokeSuspend reads it back to launch into.
    */
   public Object result;
   public final boolean expanded;
   public final ModalBottomSheetState sheetState;

   public SheetExpandCoroutine(boolean expanded, ModalBottomSheetState sheetState, Continuation completion) {
      super(2, completion);
      this.expanded = expanded;
      this.sheetState = sheetState;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      SheetExpandCoroutine coroutine = new SheetExpandCoroutine(this.expanded, this.sheetState, completion);
      coroutine.result = value;
      return coroutine;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((SheetExpandCoroutine)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      CoroutineScope scope = (CoroutineScope)this.result;
      boolean expanded = this.expanded;
      ShowOrHidePopup popup = new ShowOrHidePopup(expanded, this.sheetState);
      // An empty context and DEFAULT start mean the child inherits the scope's context and is
      // scheduled straight away; it is cancelled along with that scope.
      BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launched, completion) -> popup.invoke((Continuation<? super Unit>) completion));
      return Unit.INSTANCE;
   }
}
