/*
 * Shows short toasts with a custom layout inflated per call, centered on screen with a vertical
 * offset of 70 pixels; showIconToast also sets an image from the given resource id.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alsatia.ncee.R;

public class ToastUtil {
    /**
     * res goes to setImageResource, so it must be a drawable resource id; notice fills
     * describe_tv.
     */
    public static void showIconToast(Context context, String notice, int res) {
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        View toastView = View.inflate(context, R.layout.view_tip_tv_iv_toast, null);
        TextView tv = (TextView)toastView.findViewById(R.id.describe_tv);
        ImageView iv = (ImageView)toastView.findViewById(R.id.toast_iv);
        tv.setText(notice);
        iv.setImageResource(res);
        toast.setView(toastView);
        toast.setGravity(Gravity.CENTER, 0, 70);
        toast.show();
    }

    /**
     * Same as showIconToast but with the text-only layout and its tip_tv view.
     */
    public static void showToast(Context context, String notice) {
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        View toastView = View.inflate(context, R.layout.view_tip_tv_toast, null);
        TextView textView = (TextView) toastView.findViewById(R.id.tip_tv);
        textView.setText(notice);
        toast.setView(toastView);
        toast.setGravity(Gravity.CENTER, 0, 70);
        toast.show();
    }
}
