/*
 * Base for response handlers: only onSuccess must be implemented, while setData and the three
 * onError overloads are empty and intercept returns false unless overridden.
 */
package unnamed;

public abstract class ResultCallback<T> {

    public abstract void onSuccess(T data);

    public void setData() {

    }

    public void onError(ProgressRecord error) {

    }

    public void onError(String error) {

    }

    public void onError(int code, String error) {

    }

    public boolean intercept(String result, final ResponseCallback callback) {
        return false;
    }
}
