/*
 * Keeps one lazily created shared instance that relays answer, video and reset events to a single
 * registered listener; setListener replaces any earlier listener, and each notify method does
 * nothing while none is set.
 */
package com.alsatia.ncee.ui.grammar;

public class ErrorFindAnswerController {

    public ControllerListener listener;
    private static ErrorFindAnswerController instance;

    private ErrorFindAnswerController(){
    }

    public static ErrorFindAnswerController getInstance(){
        // The instance is created on the first call, and there is no locking around this check.
        if(instance==null){
            instance = new ErrorFindAnswerController();
        }
        return  instance;
    }

    public void setListener(ControllerListener listener){
        this.listener = listener;
    }

    public void notifyAnswerChanged(boolean isRead){
        if(listener!=null){
            listener.onAnswerChanged(isRead);
        }
    }

    public void notifyVideoChanged(boolean isRead){
        if(listener!=null){
            listener.onVideoChanged(isRead);
        }
    }

    public void  notifyReset(){
        if(listener!=null){
            listener.onReset();
        }
    }

    public interface ControllerListener{
        void onAnswerChanged(boolean isRead);
        void onVideoChanged(boolean isRead);
        void onReset();
    }
}
