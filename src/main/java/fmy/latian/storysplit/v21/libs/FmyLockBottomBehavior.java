/*
 * Bottom-sheet behavior with its drag handling switched off: it refuses nested scrolls and flings
 * and declines every touch, so user gestures do not drag the sheet.
 */
package fmy.latian.storysplit.v21.libs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class FmyLockBottomBehavior<V extends View> extends BottomSheetBehavior<V> {

    public FmyLockBottomBehavior() {
    }

    public FmyLockBottomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returning false means the coordinator sends no further nested-scroll calls for this gesture,
     * so scrolling content inside the sheet never drags it.
     */
    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child, @NonNull View directTargetChild, @NonNull View target, int axes) {
        return false;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child, @NonNull View target, int dx, int dy, @NonNull int[] consumed) {

    }

    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child, @NonNull View target) {

    }

    @Override
    public boolean onNestedPreFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child, @NonNull View target, float velocityX, float velocityY) {
        return false;
    }

    /**
     * Because it neither intercepts nor handles touches, a drag on the sheet's own surface does
     * not move it, and the touch stays with the child views.
     */
    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent event) {
        return false;
    }
}
