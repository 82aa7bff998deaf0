/*
 * Fills a shareable check-in card from a CheckInInfo and renders the whole card into a Bitmap.
 * setData passes the three statistics to the embedded PunchClockView and starts Glide loads for
 * the background, avatar and QR code. It then sets the text fields and registers a one-shot layout
 * listener that stores a first snapshot in shareBitmap. getShareBitmap and drawToBitmap both force
 * the card to screen size before drawing, so the snapshot has that size whatever size a parent
 * gave the card. Image loads are asynchronous, so a snapshot only shows images that have already
 * arrived.
 */
package com.alsatia.ncee.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.CheckInInfo;
import com.alsatia.ncee.model.response.ShareInfo;

import unnamed.UserAvatarHelper;
import unnamed.ScreenUtil;

public class PunchClockShareView extends LinearLayout{
    private Context context;
    private View contentView;
    private ImageView shareBackground;
    private ImageView qrCodeImage;
    private PunchClockView punchClockView;
    private CircleImageView userPhoto;
    private TextView userNameText;
    private TextView punchCountText;
    private TextView punchTimeText;
    private CheckInInfo checkInInfo;
    private TextView alsatiaText;
    private TextView alsatiaDesText;
    private Bitmap shareBitmap;

    public PunchClockShareView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public PunchClockShareView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public PunchClockShareView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Inflates the card layout with this view as parent, so the returned contentView is this view
     * itself and each lookup searches the inflated children; the casts rely on the layout
     * declaring those exact view types.
     */
    public void initViews(){
        contentView = View.inflate(context, R.layout.view_punch_clock_share, this);
        shareBackground = (ImageView) contentView.findViewById(R.id.view_punch_clock_share_bg_iv);
        qrCodeImage = (ImageView) contentView.findViewById(R.id.view_punch_clock_share_qr_code);
        punchClockView=(PunchClockView) contentView.findViewById(R.id.view_punch_clock_share_view);
        userPhoto = (CircleImageView) contentView.findViewById(R.id.view_punch_clock_user_photo);
        userNameText = (TextView) contentView.findViewById(R.id.view_punch_clock_user_name);
        punchCountText = (TextView) contentView.findViewById(R.id.view_punch_clock_punch_clock_count);
        punchTimeText = (TextView) contentView.findViewById(R.id.view_punch_clock_punch_clock_time);
        alsatiaText = (TextView) contentView.findViewById(R.id.view_punch_clock_share_alsatia);
        alsatiaDesText = (TextView) contentView.findViewById(R.id.view_punch_clock_share_alsatia_des);
    }

    /**
     * Expects a non-null checkInInfo; the three statistics are turned into strings with
     * String.valueOf before PunchClockView appends its unit characters.
     */
    public void setData(final CheckInInfo checkInInfo){
        this.checkInInfo=checkInInfo;
        punchClockView.setWordsNum(String.valueOf(checkInInfo.getMarkWord()));
        punchClockView.setKnowledgeNun(String.valueOf(checkInInfo.getKnowledgePoint()));
        punchClockView.setLeadExaminee(String.valueOf(checkInInfo.getHigherThan()));
        // The background is requested at screen width by 1.04 times that width; for a 1080 px
        // screen this is (int) 1123.2 = 1123 px. If either value is not positive, the same load
        // runs without an override size.
        int whith = ScreenUtil.getScreenWidth(context);
        int height = (int) (whith *1.04);
        if(whith>0&&height>0){
            RequestOptions options = new RequestOptions().placeholder(R.drawable.home_placeholder_xhdpi).override(whith, height);
            // The memory cache stays enabled, and DiskCacheStrategy.ALL keeps both the fetched
            // data and the decoded image on disk.
            options.skipMemoryCache(false);
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(this).load(this.checkInInfo.getCheckInImg()).apply(options).into(shareBackground);
        }else{
            RequestOptions options = new RequestOptions().placeholder(R.drawable.home_placeholder_xhdpi);
            options.skipMemoryCache(false);
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(this).load(this.checkInInfo.getCheckInImg()).apply(options).into(shareBackground);
        }
        // Appending the current time as a query string gives the avatar URL, and so its Glide
        // cache key, a new value on every call, so a changed avatar is fetched again rather than
        // served from cache.
        final String TrueUrl = UserAvatarHelper.getInstance().getAvatarUrl(context) + "?" + System.currentTimeMillis();
        RequestOptions options = new RequestOptions().placeholder(R.drawable.my_avatar_default);
        options.error(R.drawable.my_avatar_default);
        Glide.with(this).load(TrueUrl).apply(options).into(userPhoto);
        userNameText.setText(checkInInfo.getUserName());
        punchCountText.setText(String.format(getResources().getString(R.string.punch_clock_count),this.checkInInfo.getSortIdx()));
        punchTimeText.setText(checkInInfo.getCheckInTime());
        // Without ShareInfo, the QR code and both promo texts keep what the layout set; when it is
        // present, its share text list must hold at least two entries, the first for alsatiaText
        // and the second for alsatiaDesText.
        ShareInfo shareInfo=checkInInfo.getShareInfo();
        if(shareInfo!=null){
            Glide.with(this).load(this.checkInInfo.getShareInfo().getWeChatCode()).into(qrCodeImage);
            alsatiaText.setText(shareInfo.getShareText().get(0));
            alsatiaDesText.setText(shareInfo.getShareText().get(1));
        }
        // The listener removes itself on its first callback, so the automatic snapshot is taken
        // once per setData call, after the next layout pass.
        shareBackground.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){
            @Override
            public void onGlobalLayout(){
                shareBackground.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                shareBitmap=drawToBitmap();
            }
        });
    }

    /**
     * Draws on demand so the bitmap shows whatever images have finished loading by now.
     */
    public Bitmap getShareBitmap() {
        shareBitmap=drawToBitmap();
        return shareBitmap;
    }

    /**
     * Measures this view at exactly the screen width and height and lays it out at that size,
     * overriding any size a parent gave it. It then draws into a new RGB_565 bitmap, which has no
     * alpha channel and uses two bytes per pixel. A fresh bitmap is allocated on every call.
     */
    public Bitmap drawToBitmap(){
        this.measure(View.MeasureSpec.makeMeasureSpec(ScreenUtil.getScreenWidth(context), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(ScreenUtil.getScreenHeight(context), View.MeasureSpec.EXACTLY));
        this.layout(0, 0, this.getMeasuredWidth(), ScreenUtil.getScreenHeight(context));
        Bitmap bmp = Bitmap.createBitmap(this.getWidth(), ScreenUtil.getScreenHeight(context)+100, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bmp);
        this.draw(canvas);
        return bmp;
    }
}
