/*
 * TextView that places a drawable on one chosen side on request. When the drawable is on the left
 * or right, onDraw shifts the canvas so that the text and icon are centered together across the
 * view's width.
 */
package com.alsatia.ncee.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * TextView上设置图片
 */

public class ImageTextView extends AppCompatTextView {
    private Context context;
    public ImageTextView(Context context) {
        super(context);
        this.context = context;
    }

    public ImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ImageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }


    /**
     * 对TextView设置不同方向上的图片
     * @param drawableDirection 表示哪一个方向,该值有:1左、2右、3上、4下
     * @param drawableRedID 图片资源ID
     */
    public void setStepState(int drawableDirection,int drawableRedID) {

        // The context is the one stored by the constructor. The bounds use the intrinsic width and
        // minimum height, because setCompoundDrawables, unlike the WithIntrinsicBounds variant,
        // needs bounds set beforehand.
        Drawable drawable = ContextCompat.getDrawable(context,drawableRedID);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                drawable.getMinimumHeight());
        // Each case replaces all four compound drawables, so only the chosen side keeps an image.
        // Values outside 1 to 4 leave the current drawables unchanged.
        switch (drawableDirection){
            case 1:
                setCompoundDrawables(drawable,null,null,null);
                break;
            case 2:
                setCompoundDrawables(null,null,drawable,null);
                break;
            case 3:
                setCompoundDrawables(null,drawable,null,null);
                break;
            case 4:
                setCompoundDrawables(null,null,null,drawable);
                break;
        }
    }
    @Override
    protected void onDraw(Canvas canvas)
    {
        //解决drawableLeft时，图片和文字解决居中问题
        Drawable drawableLeft = getCompoundDrawables()[0];
        if(drawableLeft!=null)
        {
            float textWidth = getPaint().measureText(getText().toString());
            int drawablePadding = getCompoundDrawablePadding();
            int drawableWidth = drawableLeft.getIntrinsicWidth();
            // Width of the icon, the gap and the text together. For example, with a 200 px view,
            // 20 px icon, 10 px gap and 80 px text, the body is 110 px and the canvas shifts by 45
            // px.
            float bodyWidth = textWidth + drawableWidth + drawablePadding;
            canvas.translate((getWidth() - bodyWidth) / 2, 0);

        }
        //解决drawableRight时，图片和文字解决居中问题
        Drawable drawableRight = getCompoundDrawables()[2];
        if (drawableRight != null)
        {
            float textWidth = getPaint().measureText(getText().toString());
            int drawablePadding = getCompoundDrawablePadding();
            int drawableWidth = drawableRight.getIntrinsicWidth();
            float bodyWidth = textWidth + drawableWidth + drawablePadding;
            // Sets the right padding to the width left over from the body, then applies the same
            // centering shift as for a left drawable. This padding call also clears the other
            // three paddings.
            setPadding(0, 0, (int) (getWidth() - bodyWidth), 0);
            canvas.translate((getWidth() - bodyWidth) / 2, 0);
        }
        super.onDraw(canvas);
    }
}
