/*
 * EditText whose keyboard link always goes through one DeleteKeyInputConnection, so a backspace
 * listener installed once still applies after the keyboard reconnects.
 */
package com.alsatia.ncee.ui.view.letterview;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

/**
 *     用于监听删除键的 EditText
 */
public class WiseEditText extends AppCompatEditText {
    private DeleteKeyInputConnection connection;

    private boolean deleteMode ;
    public WiseEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initConnection();
    }

    public WiseEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initConnection();
    }

    public WiseEditText(Context context) {
        super(context);
        initConnection();
        deleteMode = false;
    }

    private void initConnection(){
        // Created with no target; the real connection is attached in onCreateInputConnection, so
        // the listener can be set before any keyboard binds.
        connection = new DeleteKeyInputConnection(null,true);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Each new framework connection is placed inside the same wrapper, which keeps the
        // listener given through setBackSpaceLisetener.
        connection.setTarget(super.onCreateInputConnection(outAttrs));
        return connection;
    }

    public void setBackSpaceLisetener(DeleteKeyInputConnection.OnBackSpaceListener listener){
        connection.setBackSpaceListener(listener);
    }

    public void setDeleteMode(boolean bool){
        deleteMode = bool;
    }

    public boolean getDeleteMode(){
        return deleteMode;
    }
}
