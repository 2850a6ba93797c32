// Stand-in for rotate-layout's com.github.rongi.rotate_layout.layout.RotateLayout (no registry serves
// rotate-layout): a layout whose children are measured, laid out, drawn and touched turned by its angle.
// Angles are turned to the nearest quarter turn; at 90 and 270 degrees width and height trade places.
package com.github.rongi.rotate_layout.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class RotateLayout extends FrameLayout {
    private int angle;
    private final Matrix rotateMatrix = new Matrix();
    private final Matrix inverseMatrix = new Matrix();

    public RotateLayout(Context context) {
        super(context);
    }

    public RotateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getAngle() {
        return angle;
    }

    /** Turns the children by angle degrees (clockwise), to the nearest quarter turn. */
    public void setAngle(int angle) {
        int quarterTurns = Math.round(angle / 90f);
        int fixed = ((quarterTurns % 4) + 4) % 4 * 90;
        if (this.angle != fixed) {
            this.angle = fixed;
            requestLayout();
            invalidate();
        }
    }

    private boolean isSideways() {
        return angle == 90 || angle == 270;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isSideways()) {
            super.onMeasure(heightMeasureSpec, widthMeasureSpec);
            setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        int childWidth = isSideways() ? height : width;
        int childHeight = isSideways() ? width : height;
        super.onLayout(changed, 0, 0, childWidth, childHeight);
        rotateMatrix.setTranslate(-childWidth / 2f, -childHeight / 2f);
        rotateMatrix.postRotate(angle);
        rotateMatrix.postTranslate(width / 2f, height / 2f);
        rotateMatrix.invert(inverseMatrix);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        canvas.concat(rotateMatrix);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        MotionEvent turned = MotionEvent.obtain(event);
        turned.transform(inverseMatrix);
        boolean handled = super.dispatchTouchEvent(turned);
        turned.recycle();
        return handled;
    }
}
