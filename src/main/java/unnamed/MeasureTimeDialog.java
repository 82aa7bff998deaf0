/*
 * A bottom sheet offers measurement durations in a three-column grid and reports the chosen entry
 * through TimeSelectListener. onCreate creates the RecyclerView. setTimes then installs a fresh
 * adapter over it, and setListener hands the listener to whichever adapter currently exists. The
 * sheet closes only through the close icon or a tap outside.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.MeasurTimeLIstData;

import java.util.ArrayList;

/*
 * 选择监测时长 弹框
 * */

public class MeasureTimeDialog extends Dialog{
    private Context context;
    private MeasureTimeAdapter adapter;
    private RecyclerView recyclerView;
    private ImageView closeBtn;
    private TimeSelectListener listener;
    /**
     * Stays true once the spacing decoration has been added.
     */
    private boolean decorated;

    public MeasureTimeDialog(Context context) {
        super(context, R.style.BottomDialog);
        this.context = context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);  //可以设置显示的位置
        getWindow().setWindowAnimations(R.style.BottomDialogAnimation); //添加动画
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_measure_choice_time_layout);   // 对应的布局文件

        recyclerView = findViewById(R.id.measure_choice_recy);
        // A grid of 3 columns; items fill the rows left to right.
        recyclerView.setLayoutManager(new GridLayoutManager(context,3));

        closeBtn = findViewById(R.id.measure_choice_dismiss);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MeasureTimeDialog.this.dismiss();
            }
        });

    }

    /**
     * The recycler view exists only after onCreate, so call this after the dialog is first shown.
     * The decoration is added only on the first call, so the spacing stays the same on repeated calls.
     */
    public void setTimes(ArrayList<MeasurTimeLIstData> lists) {
        // Each call builds a new adapter from the list, replacing the previous one and its
        // listener hookup.
        adapter = new MeasureTimeAdapter(lists,context);
        if (listener != null) {
            adapter.setListener(listener);
        }
        recyclerView.setAdapter(adapter);
        if (decorated) {
            return;
        }
        decorated = true;
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each cell gets 20dp above and below it and 10dp on its left, converted to pixels
                // for the current density.
                outRect.top = ScreenUtil.dp2px(context, 20);
                outRect.left = ScreenUtil.dp2px(context, 10);
                outRect.bottom = ScreenUtil.dp2px(context, 20);
            }
        });
    }

    /**
     * The listener reaches the adapter now if setTimes has already run. If called before, setTimes
     * passes it to the new adapter.
     */
    public  void setListener(TimeSelectListener listener) {
        this.listener = listener;
        if (adapter != null) {
            adapter.setListener(listener);
        }
    }
    public  interface TimeSelectListener {
        void onTimeSelected(MeasurTimeLIstData data,int position);
    }

    public void showHalfScreen() {
        setCanceledOnTouchOutside(true);
        show();
        Window window = getWindow();
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = display.getWidth();
        // The height is half the display height. For example, 1920 pixels gives 960.
        params.height = (int) (display.getHeight() * 1.0 * 0.5);
        window.setAttributes(params);

    }
}
