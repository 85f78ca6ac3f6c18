/*
 * Calls SingleClickAspect's around advice directly with a hand-built AspectJ join point, so the
 * throttling rule is tested without woven classes. click describes a method-execution of Target's
 * method taking View v and wraps it in an AroundClosure whose run counts one click; the count
 * therefore shows whether the advice let the call proceed. advance moves the main looper's clock,
 * and that clock is the time the rule measures.
 */
package com.vallavan.hktk.videochat.aop.click;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import com.vallavan.hktk.videochat.core.App;
import java.time.Duration;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import unnamed.SingleClick;

/** The single-click rule, reached the way the woven click handlers reach it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SingleClickAspectTest {

    /** A click handler as the app's woven listeners declare it. */
    public static class Target {
        /**
         * Counts the calls that got through. The closure in click increments it, not these
         * methods.
         */
        int clicks;

        public void onClick(View v) {
            this.clicks++;
        }

        @SingleClick
        public void onFreeClick(View v) {
            this.clicks++;
        }
    }

    private static final Factory FACTORY = new Factory("SingleClickAspectTest.java", SingleClickAspectTest.class);

    private static void click(Target target, String method, View view) throws Throwable {
        JoinPoint.StaticPart part = FACTORY.makeSJP("method-execution", FACTORY.makeMethodSig("1", method,
                Target.class.getName(), "android.view.View", "v", "", "void"), 1);
        JoinPoint joinPoint = Factory.makeJP(part, target, target, view);
        // The closure's state holds the target, the view and the join point; when the advice
        // proceeds, run is what executes.
        ProceedingJoinPoint proceeding = new AroundClosure(new Object[]{target, view, joinPoint}) {
            @Override
            public Object run(Object[] state) {
                target.clicks++;
                return null;
            }
        }.linkClosureAndJoinPoint(69648);
        // Goes through aspectOf, the aspect's single instance, so within one test each click sees
        // the times left by earlier clicks.
        SingleClickAspect.aspectOf().aroundJoinPoint(proceeding);
    }

    private static void advance(long millis) {
        // idleFor moves Robolectric's clock forward by millis while running due tasks, so each
        // click after it counts as that much later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void secondClickOnTheSameViewWithin300msIsDropped() throws Throwable {
        Target target = new Target();
        View view = new View(RuntimeEnvironment.getApplication());
        View other = new View(RuntimeEnvironment.getApplication());

        // Trace: the first click on view is accepted (1) and an immediate repeat is dropped (1).
        // The other view is accepted (2). 299 ms later view is dropped (2), and at 300 ms it is
        // accepted (3); the dropped click at 299 ms does not restart the window.
        click(target, "onClick", view);
        click(target, "onClick", view);
        assertEquals(1, target.clicks);

        click(target, "onClick", other);
        assertEquals("another view has its own window", 2, target.clicks);

        advance(299);
        click(target, "onClick", view);
        assertEquals(2, target.clicks);

        advance(1);
        click(target, "onClick", view);
        assertEquals("300 ms after the accepted click it goes through", 3, target.clicks);
    }

    @Test
    public void methodsMarkedSingleClickAndCallsWithoutAViewAreNotThrottled() throws Throwable {
        Target target = new Target();
        View view = new View(RuntimeEnvironment.getApplication());
        // Two quick clicks on the @SingleClick method and two clicks with a null view all proceed,
        // so the count reaches 4.
        click(target, "onFreeClick", view);
        click(target, "onFreeClick", view);
        click(target, "onClick", null);
        click(target, "onClick", null);
        assertEquals(4, target.clicks);
    }
}
