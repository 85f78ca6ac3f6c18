/*
 * Forwards a tap on a pager title to the adapter's OnItemClickListener with the stored position,
 * filtering repeated taps through SingleClickAspect. onClick builds an AspectJ join point from the
 * static part set at class load. It hands that join point to handleClickAspect, which decides
 * whether dispatchClick runs. The last accepted tap time is kept as a tag on the clicked view, so
 * the throttle applies per view rather than per listener.
 */
package unnamed;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;

import android.os.SystemClock;
import android.view.View;

import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.aop.click.SingleClickAspect;

import java.lang.reflect.Method;

public class TitleClickListener implements View.OnClickListener {

    public final CommonNavigatorAdapter adapter;
    public final int position;

    public TitleClickListener(CommonNavigatorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The view is the join point's only argument; the cast works because the runtime's join
        // point objects also implement ProceedingJoinPoint.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        SingleClickAspect aspect = SingleClickAspect.getAspect();
        handleClickAspect(this, view, joinPoint, aspect, (ProceedingJoinPoint) joinPoint);
    }

    public static final void dispatchClick(TitleClickListener iTitlePagerTitleViewCreate, View view, JoinPoint joinPoint) {
        // Nothing happens if no listener is set on the adapter.
        if (CommonNavigatorAdapter.getItemClickListener(iTitlePagerTitleViewCreate.adapter) != null) {
            CommonNavigatorAdapter.getItemClickListener(iTitlePagerTitleViewCreate.adapter).onItemClick(view, iTitlePagerTitleViewCreate.position);
        }
    }

    // Passes the click on unless it follows too closely on the last one for the same view.
    public static final void handleClickAspect(TitleClickListener iTitlePagerTitleViewCreate, View view, JoinPoint joinPoint,
                                               SingleClickAspect aspect, ProceedingJoinPoint joinPoint2) {
        // When the aspect is disabled, control skips to the final dispatch, so every tap goes
        // through.
        if (SingleClickAspect.isEnabledOf(aspect)) {
            View clickableView;
            boolean hasSingleClick;
            Signature signature;
            try {
                signature = joinPoint2.getSignature();
                hasSingleClick = true;
                if (signature instanceof MethodSignature) {
                    Method method = ((MethodSignature) signature).getMethod();
                    if (method == null || !method.isAnnotationPresent(SingleClick.class)) {
                        hasSingleClick = false;
                    }
                    if (hasSingleClick) {
                        dispatchClick(iTitlePagerTitleViewCreate, view, joinPoint2);
                        return;
                    }
                }
                // Without a View among the arguments there is nowhere to store a time, so the tap
                // passes.
                clickableView = SingleClickAspect.findClickableViewOf(aspect, joinPoint2.getArgs());
                if (clickableView == null) {
                    dispatchClick(iTitlePagerTitleViewCreate, view, joinPoint2);
                    return;
                }
                Long lastClickMillis = (Long) clickableView.getTag(R.string.singleclick_tag_key);

                // A first tap on a view records elapsedRealtime and passes. Later taps pass only
                // if isValidClickOf accepts the stored time, and a dropped tap leaves that time
                // unchanged.
                if (lastClickMillis == null) {
                    clickableView.setTag(R.string.singleclick_tag_key, SystemClock.elapsedRealtime());
                    dispatchClick(iTitlePagerTitleViewCreate, view, joinPoint2);
                    return;
                } else if (SingleClickAspect.isValidClickOf(aspect, lastClickMillis)) {
                    clickableView.setTag(R.string.singleclick_tag_key, SystemClock.elapsedRealtime());
                    dispatchClick(iTitlePagerTitleViewCreate, view, joinPoint2);
                    return;
                } else {
                    return;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        dispatchClick(iTitlePagerTitleViewCreate, view, joinPoint);
    }

    public static JoinPoint.StaticPart onClickStaticPart;

    static {
        // The static part must exist before any onClick builds a join point, so it is made when
        // the class loads.
        initStaticParts();
    }

    public static void initStaticParts() {
        Factory factory = new Factory("AreaCommonNavigatorAdapter.java",
                TitleClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1",
                "onClick", "com.vallavan.hktk.videochat.widgets.AreaCommonNavigatorAdapter$2",
                "android.view.View", "view", "", "void"), 87
        );
    }
}
