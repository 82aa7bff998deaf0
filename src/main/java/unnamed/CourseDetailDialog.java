/*
 * A bottom sheet lists ServiceDetailItemData rows with drawn horizontal dividers. The data list
 * and listener are fixed in the constructor, and the adapter is built from them in onCreate. The
 * adapter calls back into onItemClick or onCancel. Both close the sheet, and a click also passes
 * the row to DetailItemListener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.ServiceDetailItemData;

import java.util.List;

public class CourseDetailDialog extends Dialog implements ServiceDetailAdapter.ServiceDetailListener {

    private Context context;
    private List<ServiceDetailItemData> dataList;
    private RecyclerView recyclerView;

    private ServiceDetailAdapter adapter;
    /**
     * May be null; onItemClick checks for that before forwarding.
     */
    private DetailItemListener listener;

    public CourseDetailDialog(@NonNull Context context, DetailItemListener listener, List<ServiceDetailItemData> dataList) {
        super(context, R.style.BottomDialog);
        this.context = context;
        this.listener = listener;
        this.dataList = dataList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
        setContentView(R.layout.course_detail_dialog_layout);
        recyclerView = findViewById(R.id.course_detail_recy);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // This reserves 5 pixels below every row, so there is room for the divider drawn
                // in onDraw.
                outRect.set(0, 0, 0, 5);
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
                Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                dividerPaint.setColor(ContextCompat.getColor(context, R.color.black_transparency_90));
                dividerPaint.setStyle(Paint.Style.FILL);
                // The divider drawable and a fill paint are both drawn over the same rectangle,
                // the drawable first and then the paint on top of it.
                Drawable drawable = context.getResources().getDrawable(R.drawable.layout_divider_horizontal);
                int left = parent.getPaddingLeft();
                int right = parent.getMeasuredWidth() - parent.getPaddingRight();
                int childCount = parent.getChildCount();
                for (int i = 0; i < childCount; ++i) {
                    View child = parent.getChildAt(i);
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                    // The divider starts at the child's bottom edge plus its bottom margin.
                    int top = child.getBottom() + params.bottomMargin;
                    int bottom = top;
                    // The second-to-last visible child gets an 8-pixel band and every other child
                    // gets 2 pixels. For example, a child whose bottom is 100 with no margin gives
                    // 100..102, or 100..108 if it is second-to-last. Index i counts only the
                    // children currently attached, not adapter positions.
                    if (i != childCount - 2) {
                        bottom += 2;
                    } else {
                        bottom += 8;
                    }
                    if (drawable != null) {
                        drawable.setBounds(left, top, right, bottom);
                        drawable.draw(c);
                    }
                    if(dividerPaint != null){
                        c.drawRect(left, top, right, bottom, dividerPaint);
                    }
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ServiceDetailAdapter(context, dataList);
        recyclerView.setAdapter(adapter);
        // The listener is attached after setAdapter; the adapter calls back into onItemClick and
        // onCancel.
        adapter.setListener(this);
    }

    public void show2() {
        setCanceledOnTouchOutside(true);
        // The first show() runs onCreate before the width is changed. Only the width is set to the
        // full screen width; the height keeps whatever the style and layout give.
        show();
        getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ScreenUtil.getScreenWidth(context);
        getWindow().setAttributes(params);
    }

    @Override
    public void onItemClick(ServiceDetailItemData data) {
        // The sheet is dismissed before the listener runs, so the listener can open another dialog
        // without this one still on screen.
        this.dismiss();
        if (listener != null) {
            listener.onItemSelected(data);
        }
    }

    @Override
    public void onCancel() {
        dismiss();
    }

    public interface DetailItemListener {
        void onItemSelected(ServiceDetailItemData data);
    }
}
