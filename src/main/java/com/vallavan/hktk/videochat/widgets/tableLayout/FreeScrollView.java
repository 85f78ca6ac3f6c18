/*
 * Pans a single child in both directions by following finger drags, clamped to the child's size,
 * and turns taps into clicks on a TableLayout child. Every touch event is intercepted, so the
 * child never sees touches directly; each event goes through onTouchEvent into a GestureDetector
 * that every constructor sets up. onScroll moves the view with scrollTo, and onSingleTapUp adds
 * the current scroll offset to map the tap into the child's content coordinates.
 */
package com.vallavan.hktk.videochat.widgets.tableLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class FreeScrollView extends FrameLayout {
    public GestureDetector gestureDetector;

    public FreeScrollView(Context context) {
        super(context);
        initGestureDetector();
    }

    public FreeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGestureDetector();
    }

    public FreeScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initGestureDetector();
    }

    /**
     * 只能有一个子View
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // This runs only after XML inflation, so it checks inflated layouts only; the scroll and
        // tap code reads child 0.
        if (getChildCount() != 1) {
            throw new RuntimeException("FreeScrollView must contain only one child!");
        }
    }

    /**
     * 初始化手势检测器
     */
    public final void initGestureDetector() {
        this.gestureDetector = new GestureDetector(getContext(), new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                /**
                 * 向子View传递点击事件
                 */
                View firstChild = getChildAt(0);
                if (firstChild instanceof TableLayout) {
                    TableLayout tableLayout = (TableLayout) firstChild;
                    // Converts the view-local tap to content coordinates: a tap at x 50 while
                    // scrolled to x 200 lands at 250 in the table.
                    tableLayout.performClickAt(e.getX()+getScrollX(),e.getY()+getScrollY());
                }
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                /**
                 * 手指移动时，使控件位置跟随移动
                 */
                int scrollX, scrollY;

                View firstChild = getChildAt(0);
                int height = firstChild.getHeight();
                int width = firstChild.getWidth();

                //水平方向滚动处理
                if (distanceX > 0) {
                    //向左滚动,处理右边到底的情况
                    if (width > getWidth()) {
                        //允许滚动
                        if (getScrollX() + getWidth() >= width) {
                            //右边到底了
                            scrollX = width - getWidth();
                        } else {
                            //没有到底
                            scrollX = (int) (getScrollX() + distanceX);
                        }
                    } else {
                        //不允许滚动
                        scrollX = 0;
                    }
                } else {
                    //向右滚动，处理左边到底的情况
                    if (getScrollX() + distanceX < 0) {
                        //左边到底
                        scrollX = 0;
                    } else {
                        //没有到底
                        scrollX = (int) (getScrollX() + distanceX);
                    }
                }

                //竖直方向滚动处理
                if (distanceY > 0) {
                    //向上滚动,处理下边到底的情况
                    if (height > getHeight()) {
                        //允许滚动
                        if (getScrollY() + getHeight() >= height) {
                            //下边到底了
                            scrollY = height - getHeight();
                        } else {
                            //没有到底
                            scrollY = (int) (getScrollY() + distanceY);
                        }
                    } else {
                        //不允许滚动
                        scrollY = 0;
                    }
                } else {
                    //向下滚动，处理上边到底的情况
                    if (getScrollY() + distanceY < 0) {
                        //上边到底
                        scrollY = 0;
                    } else {
                        //没有到底
                        scrollY = (int) (getScrollY() + distanceY);
                    }
                }

                // scrollTo takes whole pixels, so fractional drag distances are dropped by the int
                // casts above.
                scrollTo(scrollX, scrollY);
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }

        });
    }

    /**
     * 强制拦截，只允许FreeScrollView处理事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Taking every event here lets drags pan the table even when they start on a cell.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Returning true regardless of the detector's result keeps the move and up events coming,
        // since onDown here returns false.
        return true;
    }
}
