// Stand-in for the Fortumo SMS billing SDK (not served): a vertical dialog layout with a maximum width.
package com.fortumo.android;

import android.content.Context;
import android.widget.LinearLayout;

public class do_ extends LinearLayout {

    private int maxWidth;

    public do_(Context context) {
        super(context);
    }

    /**
     * Sets the widest the layout may be, in pixels; 0 means no limit.
     */
    public void a(int maxWidth) {
        this.maxWidth = maxWidth;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        if (maxWidth > 0 && (mode == MeasureSpec.UNSPECIFIED || MeasureSpec.getSize(widthMeasureSpec) > maxWidth)) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth,
                    mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
