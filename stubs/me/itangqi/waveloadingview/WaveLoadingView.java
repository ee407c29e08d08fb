/*
 * Stand-in for the wave-fill view library: a box filled from the bottom up to the given percent.
 */
package me.itangqi.waveloadingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class WaveLoadingView extends View {

    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int percent;

    public WaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The fill colour is fixed here and any colour given in layout attributes is ignored,
        // whereas the library reads its wave colour from XML attributes.
        fill.setColor(Color.parseColor("#4CAF50"));
    }

    public void setProgressValue(int percent) {
        this.percent = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, getHeight() * (100 - percent) / 100f, getWidth(), getHeight(), fill);
    }
}
