/*
 * Bottom sheet that lists tasks in a three-column grid through ExerciseAdapter. A tap on an item
 * casts it to TaskInfoList, reports it to the TaskSelectListener if one is set, and dismisses the
 * sheet. The close area only dismisses. The adapter is created in onCreate, so setTaskList must
 * follow the first show, which showFixedHeight performs.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.TaskInfoList;
import com.alsatia.ncee.ui.view.GridSpacingItemDecoration;

import java.util.List;

public class TaskSelectDialog extends Dialog implements View.OnClickListener, ExerciseAdapter.OnExerciseClickListener {

    private RelativeLayout closeLayout;
    private RecyclerView recyclerView;
    private ExerciseAdapter adapter;
    private List<TaskInfoList> taskList;
    private Context context;
    private TaskSelectListener listener;

    /**
     * adapter exists only after onCreate, so calling this before the dialog is first shown would
     * fail on a null adapter.
     */
    public void setTaskList(List<TaskInfoList> taskList) {
        this.taskList = taskList;
        adapter.setItems(this.taskList);
    }

    public TaskSelectDialog(@NonNull Context context) {
        super(context, R.style.BottomDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);//弹出设置界面底部
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);//去标题
        this.getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
        setContentView(R.layout.dialog_class_view);

        closeLayout = (RelativeLayout) findViewById(R.id.dialog_class_view_close_btn);
        closeLayout.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.fragment_test_word_dic_recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The decoration is given the same column count of 3 so its spacing lines up with the
        // grid.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 44, true));
        adapter = new ExerciseAdapter<>(context, 0);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    public void showFixedHeight() {
        setCanceledOnTouchOutside(true);//外部点击取消
        // show() comes first so onCreate has run and the window is set up before its size is
        // changed.
        show();
        WindowManager m = getWindow().getWindowManager();
        Display d = m.getDefaultDisplay();
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = ScreenUtil.getScreenWidth(context); //宽度为当前屏幕的宽度
        // A 1920-pixel-tall screen gives 1920 - 488 = 1432; the 488 is raw pixels and is not
        // scaled for density.
        p.height = ScreenUtil.getScreenHeight(context) - 488;
        getWindow().setAttributes(p);
    }

    public void setSelectListener(TaskSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dialog_class_view_close_btn:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(Object obj) {
        // Assumes the adapter only passes TaskInfoList items; any other object throws
        // ClassCastException.
        TaskInfoList task = (TaskInfoList) obj;
        // The listener is optional; the sheet is dismissed either way.
        if (listener != null) {
            listener.onTaskSelected(task);
        }
        dismiss();
    }

    /**
     * Receives the tapped task just before the sheet dismisses.
     */
    public interface  TaskSelectListener {
        void onTaskSelected(TaskInfoList task);
    }
}
