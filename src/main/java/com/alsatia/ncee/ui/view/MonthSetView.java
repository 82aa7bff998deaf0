/*
 * Drives a month stepper bounded by minMonth and maxMonth, plus a countdown panel that replaces
 * the stepper while days remain. Callers set setRange before setMonth, because setMonth compares
 * against the bounds, and setCountDown decides which panel shows. The shown month text is the
 * working value: each add or subtract click parses it, moves it by one, restyles both buttons and
 * the suffix, then calls the listener. While a positive countdown panel is visible, clicks open a
 * confirm dialog instead, and confirming swaps in the stepper. getMonth reads the flags and labels
 * that this flow leaves behind.
 */
package com.alsatia.ncee.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsatia.ncee.R;

import unnamed.SureCancelDialog;

/*
 * 提分方案有效期设置
 */
public class MonthSetView extends RelativeLayout implements View.OnClickListener {
    //最小最大月数
    private int minMonth;
    /**
     * Both bounds stay 0 until setRange runs; a value at or above maxMonth hides the number and
     * shows the validity description instead.
     */
    private int maxMonth;
    /**
     * Days left; above 0 it makes setCountDown show the countdown panel, and clicks ask for
     * confirmation while that panel is visible.
     */
    private int countDown;
    /**
     * Set by any click that reaches the stepper path and cleared only by resetState; setMonth
     * leaves it untouched.
     */
    private boolean isChanged;
    /**
     * True only after setMonth hit the maximum; an add click that reaches the maximum leaves it
     * false, which is why getMonth also compares the description text.
     */
    private boolean isAtMax;

    private Context context;
    private ImageView subButton;
    private ImageView addButton;
    private TextView monthText;
    private TextView monthDesText;
    private TextView countDownText;

    private RelativeLayout monthLayout;
    private RelativeLayout countDownLayout;

    private MonthChangeListener listener;
    /**
     * Created on first use and reused by every later showConfirmDialog call.
     */
    private SureCancelDialog confirmDialog;

    public MonthSetView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public MonthSetView(Context context,AttributeSet set) {
        super(context, set);
        this.context = context;
        initView(context);
    }

    public MonthSetView(Context context,AttributeSet set,int defStyle) {
        super(context, set,defStyle);
        this.context = context;
        initView(context);
    }

    /**
     * 初始化月数设置view
     */
    public void initView(Context context) {

        // Both flags start false, so getMonth returns "0" until a click, or until a setMonth call
        // at the maximum.
        resetState();
        // Passing this as the root attaches the layout to this view, so the returned view is this
        // view and the lookups below search its new children.
        View view = View.inflate(context, R.layout.frame_month_set, this);
        monthLayout = (RelativeLayout) view.findViewById(R.id.frame_month_set_month_rl);
        countDownLayout = (RelativeLayout) view.findViewById(R.id.frame_month_count_down_rl);
        //月数加减view
        subButton = (ImageView) view.findViewById(R.id.frame_month_set_sub_iv);
        addButton = (ImageView) view.findViewById(R.id.frame_month_set_add_iv);
        monthText = (TextView) view.findViewById(R.id.frame_month_set_month);
        monthDesText = (TextView) view.findViewById(R.id.frame_month_set_month_des);
        countDownText = (TextView) view.findViewById(R.id.frame_month_count_down_tv);

        subButton.setOnClickListener(this);
        addButton.setOnClickListener(this);

    }

    /**
     * 重置
     */
    public void resetState(){
        isChanged = false;
        isAtMax = false;
    }

    /**
     * view点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frame_month_set_add_iv:
                if(countDown>0&&countDownLayout.getVisibility()==View.VISIBLE){
                    showConfirmDialog(context);
                }else{
                    setIsChange(true);
                    // The displayed text is the working value, so setMonth must have put an
                    // integer there; Integer.valueOf throws NumberFormatException otherwise.
                    // Example with range 1..12 and 11 shown: count becomes 12, reaches the
                    // maximum, the number hides, the description switches, and add is disabled
                    // below.
                    int count = Integer.valueOf(monthText.getText().toString());
                    if (count < maxMonth) {
                        count ++;
                        monthText.setText(String.valueOf(count));
                        if (count >= maxMonth) {//达到最大月数
                            monthText.setVisibility(View.GONE);
                            monthDesText.setText(context.getResources().getString(R.string.learning_plan_validity_des));
                        } else {
                            monthText.setVisibility(View.VISIBLE);
                            monthDesText.setText(" 个月");
                        }
                        // Any value above minMonth re-enables subtract, which may have been
                        // disabled at the minimum.
                        if (count > minMonth) {
                            subButton.setEnabled(true);
                            subButton.setImageResource(R.drawable.xxzx_bksc_reduce);
                        }
                        if(listener!=null){
                            listener.onMonthChanged();
                        }
                    }
                    // Checked outside the increment so that add is also disabled when the value
                    // was already at or above the maximum.
                    if (count >= maxMonth) {
                        addButton.setEnabled(false);
                        addButton.setImageResource(R.drawable.xxzx_bksc_plus_dis);
                    }
                }
                break;
            case R.id.frame_month_set_sub_iv:
                if(countDown>0&&countDownLayout.getVisibility()==View.VISIBLE){
                    showConfirmDialog(context);
                }else {
                    //减少数量
                    setIsChange(true);
                    // Example with range 1..12 and 12 shown at the maximum: subCount becomes 11,
                    // the number reappears with the month suffix, add is re-enabled and isAtMax is
                    // cleared.
                    int subCount = Integer.valueOf(monthText.getText().toString());
                    if (subCount > minMonth) {
                        subButton.setImageResource(R.drawable.xxzx_bksc_reduce);
                        subCount = subCount - 1;
                        monthText.setText(String.valueOf(subCount));
                        if (subCount < maxMonth) {//未达到最大月数
                            isAtMax = false;
                            addButton.setEnabled(true);
                            addButton.setImageResource(R.drawable.xxzx_bksc_plus);
                            monthText.setVisibility(View.VISIBLE);
                            monthDesText.setText(" 个月");
                        }
                        if(listener!=null){
                            listener.onMonthChanged();
                        }
                    }
                    // Overrides the image set above when the decrement lands on the minimum, e.g.
                    // 2 down to 1 with minMonth 1.
                    if (subCount <= minMonth) {
                        subButton.setEnabled(false);
                        subButton.setImageResource(R.drawable.xxzx_bksc_default);
                    }

                    break;
                }
        }
    }

    /**
     * 设置有效期最大最小月
     */
    public void setRange(int minMonth,int maxMonth){
        // Only stores the bounds; button states change on the next setMonth call or click.
        this.minMonth = minMonth;
        this.maxMonth = maxMonth;
    }

    /**
     * 设置月份
     */
    public void setMonth(int month){
        // Text and suffix are reset first, so the maximum branch below can hide the number again.
        monthText.setText(String.valueOf(month));
        monthText.setVisibility(View.VISIBLE);
        monthDesText.setText(" 个月");

        if (month <= minMonth) {
            subButton.setEnabled(false);
            subButton.setImageResource(R.drawable.xxzx_bksc_default);
        }else{
            subButton.setEnabled(true);
            subButton.setImageResource(R.drawable.xxzx_bksc_reduce);
        }
        if(month>=maxMonth){
            // Example: setMonth(12) with maxMonth 12 sets this flag, so getMonth returns "13"
            // without any click. setMonth never sets isChanged or calls the listener.
            isAtMax = true;
            addButton.setEnabled(false);
            addButton.setImageResource(R.drawable.xxzx_bksc_plus_dis);
            monthText.setVisibility(View.GONE);
            monthDesText.setText(context.getResources().getString(R.string.learning_plan_validity_des));
        }else{
            isAtMax = false;
            addButton.setEnabled(true);
            addButton.setImageResource(R.drawable.xxzx_bksc_plus);
        }
    }

    /**
     * 设置倒计时
     */
    public void setCountDown(int countDown){
        // Any value above 0 shows the remaining days and hides the stepper; 0 or below shows the
        // stepper.
        this.countDown = countDown;
        if(this.countDown>0){
            countDownText.setText("剩余 "+String.valueOf(countDown) + " 天");
            countDownLayout.setVisibility(View.VISIBLE);
            monthLayout.setVisibility(View.GONE);
        }else{
            countDownLayout.setVisibility(View.GONE);
            monthLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 得到用户设置的学习方案的有效月份
     */
    public String getMonth(){
        // Three outcomes: "13" whenever the value sits at the maximum, "0" if the user never
        // pressed a button since the last reset, otherwise the shown month count. isAtMax is set
        // only by setMonth and is cleared when a click lowers the value below the maximum.
        if(isAtMax){
            return "13";
        }else if(!isChanged){
            return "0";
        }else{
            // Reached when the maximum came from an add click, which switches the description but
            // not isAtMax.
            String desStr = context.getResources().getString(R.string.learning_plan_validity_des);
            if(monthDesText.getText().toString().equals(desStr)){
                return "13";
            }else{
                return monthText.getText().toString();
            }
        }
    }

    /**
     * 显示确认对话框
     */
    public void showConfirmDialog(Context context){
        if (confirmDialog == null) {
            confirmDialog = new SureCancelDialog(context);
        }

        // The dialog is shown first and then restyled, and both listeners are replaced on every
        // call.
        confirmDialog.show();
        confirmDialog.setButtonStyle(1);
        confirmDialog.setTitle("提示");
        confirmDialog.setSureText("确认修改");
        confirmDialog.setCancelText("取消");
        confirmDialog.setDescription("是否需要重新设置备考时间？新的备考时间以当前时间为起点，按月为单位进行增减。");

        //取消
        confirmDialog.setCancelListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });
        //确认
        confirmDialog.setSureListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                // Only panel visibility changes; countDown stays positive, but onClick checks the
                // countdown panel's visibility, so later clicks reach the stepper.
                countDownLayout.setVisibility(View.GONE);
                monthLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    private void setIsChange(boolean isChanged){
        this.isChanged = isChanged;
    }

    /**
     * Holds one listener, replacing any earlier one; null stops notifications.
     */
    public void setMothSetViewListener(MonthChangeListener listener){
        this.listener = listener;
    }

    /**
     * 日期改变回调接口
     */
    public interface MonthChangeListener{
        /**
         * Called after each click that actually moves the value; clicks at a bound and setMonth do
         * not call it.
         */
        void onMonthChanged();
    }
}
