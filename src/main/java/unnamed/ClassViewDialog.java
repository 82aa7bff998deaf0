/*
 * A bottom sheet lists UserServiceItem entries in a vertical RecyclerView and reports the tapped
 * entry. onCreate builds the views and wires the adapter back to this dialog, so setItems only
 * works once the dialog has been shown and onCreate has run. A selection goes from the adapter to
 * onServiceSelected, then to the ItemSelectListener if one is set, and the sheet then closes.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.UserServiceItem;

import java.util.List;

public class ClassViewDialog extends Dialog implements View.OnClickListener, ServiceClassAdapter.OnServiceSelectListener {

    // 关闭按钮
    private RelativeLayout closeBtn;

    // recycler view
    private RecyclerView recyclerView;

    // adapter
    private ServiceClassAdapter adapter;

    private Context context;
    /**
     * May stay null; onServiceSelected checks for that before forwarding.
     */
    private ItemSelectListener listener;

    public interface ItemSelectListener {
        void onItemSelected(UserServiceItem item);
    }

    public ClassViewDialog(@NonNull Context context) {
        super(context, R.style.BottomDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);  //可以设置显示的位置
        // Window features must be requested before setContentView, which is why this comes before
        // the layout is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setWindowAnimations(R.style.BottomDialogAnimation);  //添加动画
        setContentView(R.layout.dialog_class_view);      // 对应的布局文件
        closeBtn = (RelativeLayout) this.findViewById(R.id.dialog_class_view_close_btn);
        closeBtn.setOnClickListener(this);

        // 列表
        recyclerView = findViewById(R.id.fragment_test_word_dic_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The dialog is the adapter's click listener, so taps arrive at onServiceSelected below.
        adapter = new ServiceClassAdapter(context);
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The adapter is created in onCreate, so calling this before the first show throws a
     * NullPointerException.
     */
    public void setItems(List<UserServiceItem> items) {
        adapter.setServiceList(items);
    }

    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    public void showPanel() {
        setCanceledOnTouchOutside(true);
        // show() runs onCreate on the first call, so the window attributes below are read after
        // the content exists.
        show();
        getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ScreenUtil.getScreenWidth(context);
        // The height is the screen height minus a fixed 488 pixels. For example, a screen 1920
        // pixels tall gives a sheet 1432 pixels tall.
        params.height = ScreenUtil.getScreenHeight(context) - 488;
        getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_class_view_close_btn:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onServiceSelected(UserServiceItem item) {
        if (listener != null) {
            listener.onItemSelected(item);
        }
        // The adapter is refreshed before closing, so the list redraws if the adapter tracks the
        // chosen row.
        adapter.notifyDataSetChanged();
        dismiss();
    }
}
