/*
 * RelativeLayout that always comes out square, with its height set to whatever width it is
 * measured at.
 */
package fmy.latian.storysplit.v21.libs;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class FmySquareRelativeLayout extends RelativeLayout {


    public FmySquareRelativeLayout(Context context) {
        super(context);
    }

    public FmySquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FmySquareRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public FmySquareRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height spec makes height follow width: an exact width of
        // 300 px yields a 300 by 300 layout.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
