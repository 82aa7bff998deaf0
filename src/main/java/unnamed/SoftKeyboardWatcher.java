/*
 * Watches a root view's global layouts to infer whether the soft keyboard is showing, and tells
 * registered listeners only when that state flips. The constructor registers itself with the view
 * tree observer at once. Every layout pass then compares the visible display frame with the screen
 * height.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * 软键盘打开关闭监听
 */
public class SoftKeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener{


    private final View rootView;
    private boolean keyboardOpen;
    private int keyboardHeight;
    private Context context;

    private final List<SoftKeyboardListener> listeners = new LinkedList<SoftKeyboardListener>();

    public SoftKeyboardWatcher(Context context,View rootView){
        this(context,rootView, false);
    }

    public SoftKeyboardWatcher(Context context,View rootView, boolean frag) {
        super();
        this.context=context;
        this.rootView = rootView;
        // The initial state comes from the caller. Passing true means the first layout with a
        // small height difference reports a hide and not a show.
        this.keyboardOpen = frag;
        this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        Log.i("TAG", "Rect r.getHeight = "+ rootView.getRootView().getHeight());
        // The difference is the screen height minus the visible frame height. For example, a 1920
        // px screen with a 1080 px visible frame gives 840.
        int heightDiff = ScreenUtil.getScreenHeight(context) - (r.bottom - r.top);
        Log.i("TAG", "isSoftKeyboardOpened = "+ keyboardOpen +" heightDiff: " + heightDiff);

        // The threshold is one third of the screen height, so with 1920 that is 640 and a
        // difference of 840 counts as open. Only a change of state notifies listeners, so repeated
        // layouts at the same size stay silent.
        if (!keyboardOpen && heightDiff > ScreenUtil.getScreenHeight(context) / 3) {
            this.keyboardOpen = true;
            notifyKeyboardShown(heightDiff);
        } else if (keyboardOpen && heightDiff < ScreenUtil.getScreenHeight(context) / 3) {
            this.keyboardOpen = false;
            notifyKeyboardHidden();
        }
    }

    public void addListener(SoftKeyboardListener frag){
        listeners.add(frag);
    }
    public void removeListener(SoftKeyboardListener frag){
        listeners.remove(frag);
    }

    private void notifyKeyboardShown(int height){
        this.keyboardHeight=height;
        // Null entries in the listener list are skipped, and listeners run in the order they were
        // added.
        for (SoftKeyboardListener listener : listeners) {
            if(listener != null){
                listener.onKeyboardShown(height);
            }
        }
    }
    private void notifyKeyboardHidden(){
        for (SoftKeyboardListener listener : listeners) {
            if(listener != null){
                listener.onKeyboardHidden();
            }
        }
    }

    public interface SoftKeyboardListener{
        public void onKeyboardShown(int keyboardHeight);
        public void onKeyboardHidden();
    }
}
