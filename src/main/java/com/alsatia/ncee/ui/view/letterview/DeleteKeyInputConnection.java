/*
 * Wraps the keyboard's InputConnection so that a backspace can be consumed. A keyboard can delete
 * through deleteSurroundingText or through a DEL key-down event, and both first ask the
 * OnBackSpaceListener; a true answer stops the deletion from reaching the editor.
 */
package com.alsatia.ncee.ui.view.letterview;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

/**
 * 拦截删除键的InputConnection
 */
public class DeleteKeyInputConnection extends InputConnectionWrapper {

    private OnBackSpaceListener backSpaceListener;

    public DeleteKeyInputConnection(InputConnection target, boolean mutable){
        super(target, mutable);
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        if (backSpaceListener!=null && backSpaceListener.onBackSpace()){
            return true;
        }else{
            return super.deleteSurroundingText(beforeLength, afterLength);
        }
    }

    public void setBackSpaceListener(OnBackSpaceListener listener) {
        backSpaceListener = listener;
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        // 处理删除键

        if(event.getKeyCode() == KeyEvent.KEYCODE_DEL){
            // Only the key-down is intercepted; the matching key-up always passes through, so one
            // press asks the listener once.
            if (event.getAction() == KeyEvent.ACTION_DOWN){
                if (backSpaceListener!=null && backSpaceListener.onBackSpace()){
                    return true;
                }else{
                    return super.sendKeyEvent(event);
                }
            }
        }
        return super.sendKeyEvent(event);
    }

    public interface OnBackSpaceListener{
        boolean onBackSpace();
    }
}
