/*
 * Hosts two share buttons and forwards their clicks to a single ShareItemClickListener. The
 * handlers read the listener field at click time, so it can be set or replaced after construction,
 * and clicks are ignored while it is null.
 */
package com.alsatia.ncee.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.alsatia.ncee.R;

public class ShareControlView extends LinearLayout {
    private Context context;
    private View contentView;
    private ShareItemClickListener itemClickListener;
    private ImageTextView friendButton;
    private ImageTextView circleFriendButton;

    public ShareControlView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public ShareControlView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public ShareControlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    public void initViews(){
        // Inflated without a parent, so the layout's own root layout parameters are not applied;
        // addView below gives it full width and content height instead.
        contentView = LayoutInflater.from(context).inflate(R.layout.share_control_layout,null);
        friendButton=(ImageTextView) contentView.findViewById(R.id.share_content_friend);
        circleFriendButton=(ImageTextView) contentView.findViewById(R.id.share_content_circle_friend);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        this.addView(contentView,lp);

        friendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener!=null){
                    itemClickListener.onFriendClick();
                }
            }
        });

        circleFriendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener!=null){
                    itemClickListener.onCircleClick();
                }
            }
        });
    }

    /**
     * Only one listener is kept; passing null stops forwarding.
     */
    public void setShareItemClickListener(ShareItemClickListener itemClickListener){
        this.itemClickListener=itemClickListener;
    }

    /**
     * onFriendClick is called for the friend button and onCircleClick for the circle-friend
     * button.
     */
    public interface ShareItemClickListener{
        void onFriendClick();
        void onCircleClick();
    }
}
