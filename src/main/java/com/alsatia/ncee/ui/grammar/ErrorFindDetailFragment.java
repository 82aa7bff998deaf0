/*
 * Editing page for one error-find question. The item's original text is shown in a
 * CorrectionRelativelayout. Tapping a word lays an overlay TextView over it and opens either a
 * correction menu (modify "m", insert "i", delete "d") or, for a word that already carries an
 * operation, a delete popup. Modify and insert open an EditPopView, and a SoftKeyboardWatcher
 * slides the root layout up when the keyboard would cover the word. The canto fragment calls
 * onCommitClick, which checks that the answer has 3 to 10 entries, asks for confirmation and POSTs
 * it with the elapsed time. On success, notify calls on the shared controller hide commit and
 * switch to the answer page. A per-question timer on dataManager starts in initView and pauses in
 * onPause.
 */
package com.alsatia.ncee.ui.grammar;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.ErrorFindQuestItemData;
import com.alsatia.ncee.model.response.SaveResponseData;
import com.alsatia.ncee.ui.base.BaseFragment;
import com.alsatia.ncee.ui.view.correctionview.CorrectionPopView;
import com.alsatia.ncee.ui.view.correctionview.CorrectionRelativelayout;
import com.alsatia.ncee.ui.view.correctionview.CustomScrollView;
import com.alsatia.ncee.ui.view.correctionview.DeletePopView;
import com.alsatia.ncee.ui.view.correctionview.EditPopView;
import com.alsatia.ncee.ui.view.correctionview.TextSegment;

import unnamed.AuthHeaderStore;
import unnamed.HttpRequesterFactory;
import unnamed.LogUtil;
import unnamed.ResultCallback;
import unnamed.SaveRequestJsonBuilder;
import unnamed.SoftKeyboardWatcher;
import unnamed.SureCancelDialog;
import unnamed.ToastUtil;
import unnamed.ScreenUtil;

/**
 * 可修改内容页面
 */
public class ErrorFindDetailFragment extends BaseFragment implements CorrectionPopView.MenuClickListener,
        CorrectionRelativelayout.WordClickListener, CustomScrollView.OnScrollListener,
        DeletePopView.DeleteClickListener, EditPopView.OnSubmitListener, SoftKeyboardWatcher.SoftKeyboardListener {

    private CorrectionRelativelayout correctionLayout;
    private CustomScrollView scrollView;
    private RelativeLayout rootLayout;
    private RelativeLayout correctionRoot;
    private ErrorFindQuestItemData questItem;
    private String groupId, taskId;
    private int cantoIndex, totalCantos;

    private TextView indexText;

    /**
     * The canto fragment registers itself on the same instance, so the notify calls made here
     * change its buttons and pages.
     */
    public ErrorFindAnswerController submitController;
    private SoftKeyboardWatcher popupMenu;
    private DeletePopView deletePopView;
    private EditPopView editPopView;
    private CorrectionPopView correctionPopView;

    /**
     * Overlay sized and placed over the tapped word in onWordClick; the correction, delete and
     * edit popups are anchored to it.
     */
    private TextView popWindowText;
    private boolean hasSelection;
    private int selectionBottom;//点击选择的文字在布局中的底部位置
    private int selectionX;
    /**
     * scrollOffsetY is the latest vertical scroll from onScrolled. It is subtracted from a word's
     * content coordinates to get its visible position. scrollMaxY holds the previous y.
     */
    private int scrollOffsetY, scrollMaxY;
    private int textHeight;//该布局显示序号的textView的高度
    private TextSegment selectedWord;
    /**
     * 44dp converted to pixels in initView and added in onKeyboardShown to the word's on-screen
     * bottom.
     */
    private int toolbarOffset;

    private static final String ARG_PARAM1 = "param1";//父fragment传来的对象数据
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";//父fragment传来的总题数
    private static final String ARG_PARAM5 = "param5";//父fragment传来的当前题号

    /**
     * number is stored under ARG_PARAM4 as the total count and cantoIdx under ARG_PARAM5 as a
     * 0-based index; updateIndexText adds one for display.
     */
    public static ErrorFindDetailFragment newInstance(ErrorFindQuestItemData item, String taskId, String groupId, int number, int cantoIdx) {
        ErrorFindDetailFragment fragment = new ErrorFindDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, item);
        args.putString(ARG_PARAM2, taskId);
        args.putString(ARG_PARAM3, groupId);
        args.putInt(ARG_PARAM4, number);
        args.putInt(ARG_PARAM5, cantoIdx);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            questItem = getArguments().getParcelable(ARG_PARAM1);
            taskId = getArguments().getString(ARG_PARAM2);
            groupId = getArguments().getString(ARG_PARAM3);
            totalCantos = getArguments().getInt(ARG_PARAM4);
            cantoIndex = getArguments().getInt(ARG_PARAM5);
        }
        submitController = ErrorFindAnswerController.getInstance();
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_error_find_detail;
    }

    @Override
    protected void initView(View view) {
        indexText = (TextView) view.findViewById(R.id.fragment_error_find_detail_index_tv);
        hasSelection = false;
        rootLayout = (RelativeLayout) view.findViewById(R.id.fragment_error_find_detail_root_ll);
        popWindowText = (TextView) view.findViewById(R.id.fragment_error_find_detail_popwindow_tv);
        scrollView = (CustomScrollView) view.findViewById(R.id.scroll_view);
        scrollView.setOnScrollChangeListener(this);
        correctionRoot = (RelativeLayout) view.findViewById(R.id.correction_relativelayout_root);
        correctionLayout = (CorrectionRelativelayout) view.findViewById(R.id.fragment_error_find_detail_corr_rl);
        correctionLayout.setSelectTextBackColor(getActivity().getResources().getColor(R.color.gray_color_d));
        editPopView = (EditPopView) view.findViewById(R.id.edit_pop_view);
        correctionPopView = (CorrectionPopView) view.findViewById(R.id.correction_pop_view);
        deletePopView = (DeletePopView) view.findViewById(R.id.delete_pop_view);

        correctionLayout.setOnWordClickListener(this);
        // Loads the text and starts the timer before the touch listener exists.
        resetForNextCanto();
        // The content TextView's touch listener is attached only after the first layout pass. The
        // listener removes itself so this happens once.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                setupTouchListener();
            }
        });

        toolbarOffset = ScreenUtil.dp2px(getActivity(), 44.0F);
    }

    public void setEditMode(boolean editMode) {
        correctionLayout.setContent(questItem.getOriginalText(), CorrectionRelativelayout.EditMode.EDIT, editMode);
    }

    /**
     * Starts dataManager's timer for this item's id, reloads the original text in EDIT mode with
     * the flag false, and redraws the index header.
     */
    public void resetForNextCanto() {
        dataManager.startTimer(questItem.getId());
        LogUtil.info("onAnswerNextClick() mCurrentCantoIdx" + cantoIndex);
        setEditMode(false);
        updateIndexText();
    }

    public void updateIndexText() {
        // Formats canto_index with (total, index + 1, total) and colors the text from just after
        // the first "(" up to the first "/". The span therefore relies on the formatted string
        // holding a "(" before a "/". With no "(", indexOf gives -1 and the start becomes 0.
        String content = String.format(getString(R.string.canto_index), totalCantos, cantoIndex + 1, totalCantos);
        int leftStart = content.indexOf("(") + 1;
        int charIndex = content.indexOf("/");
        SpannableString indexStr = new SpannableString(content);
        indexStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black_color_content_6)),
                leftStart, charIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        indexText.setText(indexStr);
    }

    /**
     * POSTs to a URL built from groupId. The JSON body holds taskId, the item id, the user's
     * answer list and dataManager's elapsed seconds for this item, cast to int. A loading dialog
     * stays up until success or error dismisses it.
     */
    private void submitAnswer(){
        dataManager.startTimer(questItem.getId());
        showLoadingDialog(getString(R.string.committing),
                ContextCompat.getDrawable(getContext(), R.drawable.learncentern_exercise_pop_icon_loading));
        String url = String.format("https://service.example/userGrammar/%s/saveErrorFindAnswer", groupId);
        String requestJson = SaveRequestJsonBuilder.buildErrorFindSaveJson(taskId, questItem.getId(), correctionLayout.getUserAnswer(), (int) dataManager.getElapsedSeconds(questItem.getId()));

        HttpRequesterFactory.createDefault().sendRequest(AuthHeaderStore.getHeaders(), url, requestJson, new ResultCallback<SaveResponseData>() {
            @Override
            public void onSuccess(SaveResponseData result) {
                handleSaveResponse(result);
            }

            private void handleSaveResponse(SaveResponseData result) {
                dismissLoadingDialog();
                // Code 0 means saved. The item is marked done (status 1), commit is hidden, and
                // notifyReset makes the canto fragment show the answer page and offer next or
                // done.
                if (result.getCode() == 0) {
                    questItem.setCurrStatus(1);
                    //通知按钮状态 false：不显示提交按钮
                    submitController.notifyAnswerChanged(false);
                    //通知切换答案页面
                    submitController.notifyReset();
                } else {
                    // Any other code goes to handleErrorCode with the server message.
                    handleErrorCode(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String err) {
                dismissLoadingDialog();
                // A toast needs a context, so it is shown only while the fragment is still
                // attached.
                if (getContext() != null) {
                    ToastUtil.showToast(getContext(), err);
                }
            }
        },SaveResponseData.class);
    }

    @Override
    public void onAlreadyAnswered() {
        submitController.notifyAnswerChanged(false);//通知按钮状态 false：不显示提交按钮
        submitController.notifyReset();//通知切换答案页面
    }

    @Override
    public void onMenuItemClick(String menuItem) {
        // Sent before branching, so any menu choice enables the canto fragment's commit button.
        submitController.notifyVideoChanged(true);
        correctionPopView.hide();
        popWindowText.setVisibility(View.INVISIBLE);
        // "m" and "i" need typed text and open the edit popup. "d" is applied to the selected word
        // at once.
        if (menuItem.equals("m")) {
            showEditPopup("m");
        } else if (menuItem.equals("i")) {
            showEditPopup("i");
        } else if (menuItem.equals("d")) {
            correctionLayout.updateAction(selectedWord, menuItem);
        }
    }

    public void showEditPopup(String action) {
        editPopView.show(popWindowText);
        editPopView.setAction(action);
        editPopView.setMenuOnClickListener(this);
        if (action.equals("i")) {
            editPopView.setDescription("在 " + selectedWord.getWord() + " 之前添加");
            // Centers a "^" caret on the word's left edge. For example, with left 100 and a caret
            // width of 20, the caret's left is 90. Its top is half a character height below the
            // word's top.
            int left = (int) (selectedWord.getLeft() - correctionLayout.measureCharWidth("^") / 2.0F);
            int top = (int) (selectedWord.getTop() + correctionLayout.getCharHeight() / 2.0F);
            correctionLayout.addTextView(selectedWord, left, top, "^", true);
        } else if (action.equals("m")) {
            editPopView.setDescription("将 " + selectedWord.getWord() + " 改为");
        }
        // A new keyboard watcher is created for each edit popup and unregisters this fragment when
        // the keyboard hides.
        initPopWindow();
    }

    public void showCorrectionPop(View view) {
        correctionPopView.show(view);
        correctionPopView.setMenuOnClickListener(this);
    }

    public void showDeletePop(View view) {
        deletePopView.show(view);
        deletePopView.setDeletePopClickListener(this);
    }

    @Override
    public void onSubmit(String before, String after) {
        // Receives the original and replacement text from EditPopView and marks the selected word
        // with them.
        correctionLayout.updateMarkView(selectedWord, before, after);
    }

    @Override
    public void onDeleteClick() {
        deletePopView.hide();
        // Deleting an existing mark calls replaceAction with "o", the flag that onWordClick treats
        // as unmarked.
        correctionLayout.replaceAction(selectedWord, "o");
    }

    public void initPopWindow() {
        popupMenu = new SoftKeyboardWatcher(getActivity(), rootLayout);
        popupMenu.addListener(this);
    }

    public void shiftLayout(float y){
        // Animates translationY to the absolute value y over 100 ms and plays once; 0 returns the
        // root to its normal place.
        ObjectAnimator animator = ObjectAnimator.ofFloat(rootLayout, "translationY", y);
        animator.setDuration(100);
        animator.setRepeatCount(0);
        animator.setRepeatMode(ObjectAnimator.RESTART);
        animator.start();
    }

    /**
     * Set only when onKeyboardShown moves the root up, so onKeyboardHidden moves it back only in
     * that case.
     */
    private boolean isShiftedUp = false;//记录对Root布局的偏移动作
    @Override
    public void onKeyboardShown(int height) {
        // Compares the word's bottom on screen with the keyboard's top. For example, a screen
        // height of 1920 and a keyboard of 800 put the keyboard top at 1120. A word bottom of 1000
        // with no scroll, an index header of 60 and an offset of 132 gives 1192, which is past
        // 1120, so the root moves up 110 px. selectedWord is always set here, because the watcher
        // is created only from showEditPopup after a word tap.
        float keyboardTop = ScreenUtil.getScreenHeight(getActivity()) - height; //键盘上方的位置
        float editTop = selectedWord.getBottom() - scrollOffsetY + textHeight + toolbarOffset;//选中文字底部在屏幕中的位置

        if (editTop > keyboardTop) {
            isShiftedUp = true;
            shiftLayout(-110);
        }
    }

    @Override
    public void onKeyboardHidden() {
        if (isShiftedUp) {
            shiftLayout(0);
            isShiftedUp = false;
        }
        // The edit popup stays open only when getIsClickOkKey reports true.
        if (!editPopView.getIsClickOkKey()){
            editPopView.hide();
        }
        // Stops this watcher's callbacks; the next edit popup creates a fresh watcher through
        // initPopWindow.
        popupMenu.removeListener(this);
    }

    @Override
    public void onWordClick(TextSegment segment) {
        LogUtil.info("TAG", " onNoDoubleClick: " + segment.getWord() + " operation = " + segment.getOperationFlag());
        selectedWord = segment;//用户选择的文字
        hasSelection = true;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) popWindowText.getLayoutParams();
        lp.width = (int) segment.getWidth();
        lp.height = (int) segment.getHeight() + 10;
        lp.leftMargin = (int) segment.getLeft();
        lp.topMargin = (int) segment.getTop();
        popWindowText.setLayoutParams(lp);
        popWindowText.measure(0, 0);
        popWindowText.setVisibility(View.VISIBLE);
        // Waits for the overlay's new layout before opening a popup, so the popup is anchored at
        // the new position. The listener removes itself after one call.
        popWindowText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                popWindowText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                //显示删除和替换按钮的弹出框
                if (!segment.getOperationFlag().equals("o")) {
                    showDeletePop(popWindowText);
                } else {
                    showCorrectionPop(popWindowText);
                }
            }
        });
        selectionX = (int) selectedWord.getLeft();

        int selectTop = (int) selectedWord.getTop();
        // Bottom of the overlay relative to the visible scroll area: overlay height plus word top
        // minus the current scroll.
        selectionBottom = lp.height + selectTop - scrollOffsetY;
        textHeight = indexText.getHeight();

        // These run before the layout callback above fires. The correction and delete popups are
        // hidden here and one of them is shown again once the overlay is laid out.
        layoutEditPop();
        layoutCorrectionPop();
        layoutDeletePop();
    }

    //布局编辑框Pop布局
    private void layoutEditPop() {
        RelativeLayout.LayoutParams editPopLayoutParams = (RelativeLayout.LayoutParams) editPopView.getLayoutParams();
        // Keeps the edit popup on screen. For example, with a popup width of 200: left 50 gives 50
        // - 100 < 0, so the margin is 30. Left 300 on a 1080 screen gives 200. Left 1000 gives
        // 1100 > 1080, so the margin is 100. Before the popup has been laid out its width is 0,
        // and the margin is just the word's left.
        int editLeftMargin = (int) selectedWord.getLeft() - editPopView.getWidth() / 2 < 0 ? 30 : (int) selectedWord.getLeft() + editPopView.getWidth() / 2 > ScreenUtil.getScreenWidth(getActivity()) ? editPopView.getWidth() / 2 : (int) selectedWord.getLeft() - editPopView.getWidth() / 2;
        editPopLayoutParams.leftMargin = editLeftMargin;
        // Placed 30 px above the word's top, in content coordinates.
        editPopLayoutParams.topMargin = (int) selectedWord.getTop() - 30;
        editPopView.setLayoutParams(editPopLayoutParams);
    }

    //布局替换按钮Pop布局
    private void layoutCorrectionPop() {
        RelativeLayout.LayoutParams correctionPopLayoutParams = (RelativeLayout.LayoutParams) correctionPopView.getLayoutParams();
        // Same three-way margin rule as layoutEditPop, with the correction popup's width, and 20
        // px above the word.
        int correctionLeftMargin = (int) selectedWord.getLeft() - correctionPopView.getWidth() / 2 < 0 ? 30 : (int) selectedWord.getLeft() + correctionPopView.getWidth() / 2 > ScreenUtil.getScreenWidth(getActivity()) ? correctionPopView.getWidth() / 2 : (int) selectedWord.getLeft() - correctionPopView.getWidth() / 2;
        correctionPopLayoutParams.leftMargin = correctionLeftMargin;
        correctionPopLayoutParams.topMargin = (int) selectedWord.getTop() - 20;
        correctionPopView.setLayoutParams(correctionPopLayoutParams);
        correctionPopView.hide();
    }

    //布局删除按钮Pop布局
    private void layoutDeletePop() {
        RelativeLayout.LayoutParams deletePopLayoutParams = (RelativeLayout.LayoutParams) deletePopView.getLayoutParams();
        // Centers the popup over the word. For example, left 100, word width 60 and popup width 80
        // give 100 + 30 - 40 = 90. The popup half width uses integer division.
        int deleteLeftMargin = (int) (selectedWord.getLeft() + (selectedWord.getWidth() / 2.0F - deletePopView.getWidth() / 2));
        deletePopLayoutParams.leftMargin = deleteLeftMargin;
        deletePopLayoutParams.topMargin = (int) selectedWord.getTop() - 20;
        deletePopView.setLayoutParams(deletePopLayoutParams);
        deletePopView.hide();
    }

    public void onCommitClick(){
        // Stored on the item before the size check, so even a rejected answer is kept on
        // questItem.
        questItem.setUserData(correctionLayout.getUserAnswer());
        // Only 3 to 10 entries pass. For example, 2 entries show tip1, 11 show tip2, and 3 to 10
        // open the confirmation dialog.
        if (correctionLayout.getUserAnswer().size() < 3) {
            ToastUtil.showToast(getActivity(), getString(R.string.error_find_commit_tip1));
        } else if (correctionLayout.getUserAnswer().size() > 10) {
            ToastUtil.showToast(getActivity(), getString(R.string.error_find_commit_tip2));
        } else {
            //提交前弹出提示
            confirmSubmit();
        }
    }

    public void doSubmit() {
        submitAnswer();
    }

    //弹出确认提交dialog
    public void confirmSubmit(){
        final SureCancelDialog dialog = new SureCancelDialog(getActivity());
        dialog.show();
        dialog.setButtonStyle(0);
        dialog.setTitle("是否提交？");
        dialog.setDescription("提交成功后不能修改");
        dialog.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming starts the network save and then closes the dialog; cancelling only
                // closes it.
                doSubmit();
                dialog.dismiss();
            }
        });
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses this item's timer; resetForNextCanto starts it again when the view is rebuilt.
        if (dataManager != null) {
            dataManager.pauseTimer(questItem.getId());
        }
    }

    @Override
    public void onScrolled(CustomScrollView view, int x, int y, int oldx, int oldy) {
        // Keeps the latest y for onWordClick and onKeyboardShown.
        scrollOffsetY = y;
        scrollMaxY = oldy;
    }

    public void setupTouchListener() {
        correctionLayout.getContentTextView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                LogUtil.info("event.getAction() = " + event.getAction());
                // A touch-down on the text closes any open correction or edit popup.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (correctionPopView.getVisibility() == View.VISIBLE){
                        correctionPopView.hide();
                    }
                    if (editPopView.getVisibility() == View.VISIBLE){
                        editPopView.hide();
                    }
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {

                } else if (event.getAction() == MotionEvent.ACTION_UP) {

                }
                // Returning false leaves the event to the text view's own handling, so word taps
                // still reach onWordClick.
                return false;
            }
        });
    }
}
