/*
 * Holds a set of optional view event handlers built with a Kotlin-style lambda. configure creates
 * an empty ViewCallbacks, lets the caller's function set its fields, and then stores it.
 * getBuilder throws an uninitialized-property exception until configure or setBuilder has run, so
 * callers must configure first. Handlers the function leaves unset stay null, and their getters
 * return null.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import android.view.MotionEvent;
import android.view.View;

public final class ViewCallbackConfig {
    public ViewCallbacks builder;

    public final void setBuilder(ViewCallbacks builder) {
        Intrinsics.checkNotNullParameter(builder, "<set-?>");
        this.builder = builder;
    }

    public final ViewCallbacks getBuilder() {
        ViewCallbacks current = this.builder;
        if(current != null) {
            return current;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("builder");
            // Unreachable, because the preceding call always throws.
            return null;
        }
    }

    public final void configure(Function1<? super ViewCallbacks, Unit> builder) {
        Intrinsics.checkNotNullParameter(builder, "builder");
        ViewCallbacks config = new ViewCallbacks();
        // The builder runs before the assignment, so if it throws, the callbacks stored earlier
        // stay in place.
        builder.invoke(config);
        this.setBuilder(config);
    }

    /**
     * Inner, non-static class, so each instance belongs to an enclosing ViewCallbackConfig.
     */
    public final class ViewCallbacks {
        public Function2<? super View, ? super MotionEvent, Unit> onTouch;
        public Function1<? super View, Unit> onLongClick;
        public Function2<? super View, ? super MotionEvent, Unit> onHover;
        public Function0<Unit> onDismiss;
        public Function1<? super View, Unit> onClick;
        public Function3<? super Boolean, ? super String, ? super View, Unit> onResult;
        public Function1<? super View, Unit> onAttach;

        public final Function1<View, Unit> getOnLongClick() {
            // The getters cast the wildcard-typed fields to exact function types; the casts are
            // unchecked and neither copy nor validate the handler.
            return (Function1<View, Unit>) this.onLongClick;
        }

        public final Function2<View, MotionEvent, Unit> getOnTouch() {
            return (Function2<View, MotionEvent, Unit>) this.onTouch;
        }

        public final Function2<View, MotionEvent, Unit> getOnHover() {
            return (Function2<View, MotionEvent, Unit>) this.onHover;
        }

        public final Function0<Unit> getOnDismiss() {
            return this.onDismiss;
        }

        public final Function1<View, Unit> getOnClick() {
            return (Function1<View, Unit>) this.onClick;
        }

        /**
         * Only onResult has a setter, and that setter rejects null; the other handlers are
         * assigned through their public fields.
         */
        public final void setOnResult(Function3<? super Boolean, ? super String, ? super View, Unit> action) {
            Intrinsics.checkNotNullParameter(action, "action");
            this.onResult = action;
        }

        public final Function3<Boolean, String, View, Unit> getOnResult() {
            return (Function3<Boolean, String, View, Unit>) this.onResult;
        }

        public final Function1<View, Unit> getOnAttach() {
            return (Function1<View, Unit>) this.onAttach;
        }
    }
}
