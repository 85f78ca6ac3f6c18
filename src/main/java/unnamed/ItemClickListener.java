/*
 * Handles a click on one adapter row, filters repeated taps, then tells the adapter's listener
 * which position was clicked. onClick builds a join point and hands it to handleClick, which
 * applies SingleClickAspect's rules. Each path that lets the click through ends in
 * notifyItemClick0. The time of the last accepted click is kept as a tag on the clicked view under
 * R.string.singleclick_tag_key, so that state lives on the view and not in this object.
 */
package unnamed;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;

import android.os.SystemClock;
import android.view.View;

import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.aop.click.SingleClickAspect;

import java.lang.reflect.Method;

public class ItemClickListener implements View.OnClickListener {
    public final CountryAdapter adapter;
    /**
     * The position captured when the row was bound.
     */
    public final int position;

    public ItemClickListener(CountryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Describes onClick; it is built once in the static block and shared by every click.
     */
    public static JoinPoint.StaticPart clickJoinPoint;

    static {
        Factory factory = new Factory("ContactAdapter.java", ItemClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.vallavan.hktk.videochat.ui.adapter.ContactAdapter$1",
                        "android.view.View", "v", "", "void"), 63);
    }

    // Woven click advice: the click goes through only when SingleClickAspect lets it.
    public static final void handleClick(ItemClickListener listener, View view, JoinPoint joinPoint,
            SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        if (!SingleClickAspect.isEnabled(aspect)) {
            notifyItemClick0(listener, view, proceedingJoinPoint);
        } else {
            try {
                Signature signature = proceedingJoinPoint.getSignature();
                if (signature instanceof MethodSignature) {
                    Method method = ((MethodSignature) signature).getMethod();
                    // A method carrying SingleClick is delivered right away, with no time check.
                    boolean annotated = method != null && method.isAnnotationPresent(SingleClick.class);
                    if (annotated) {
                        notifyItemClick0(listener, view, proceedingJoinPoint);
                        return;
                    }
                }

                View clickedView = SingleClickAspect.findClickableView(aspect, proceedingJoinPoint.getArgs());
                if (clickedView == null) {
                    notifyItemClick0(listener, view, proceedingJoinPoint);
                } else {
                    // The tag holds the elapsedRealtime of the last accepted click. On the first
                    // click it is null, so the time is stored and the click is delivered.
                    Long lastClickTime = (Long) clickedView.getTag(R.string.singleclick_tag_key);
                    if (lastClickTime == null) {
                        clickedView.setTag(R.string.singleclick_tag_key, SystemClock.elapsedRealtime());
                        notifyItemClick0(listener, view, proceedingJoinPoint);
                    } else if (SingleClickAspect.isValidClick(aspect, lastClickTime)) {
                        clickedView.setTag(R.string.singleclick_tag_key, SystemClock.elapsedRealtime());
                        notifyItemClick0(listener, view, proceedingJoinPoint);
                    }
                }
            } catch (Throwable e) {
                // A failure in any of these checks still delivers the click, so an error here
                // never loses a tap.
                e.printStackTrace();
                notifyItemClick0(listener, view, proceedingJoinPoint);
            }

        }
    }

    public static final void notifyItemClick0(ItemClickListener listener, View view, JoinPoint joinPoint) {
        // The adapter's listener is read at click time. With no listener set, the click does
        // nothing.
        if (listener.adapter.listener != null)
            listener.adapter.listener.onItemClick(view, listener.position);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        handleClick(this, v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

}
