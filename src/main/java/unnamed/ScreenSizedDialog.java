/*
 * Base dialog that sets its window to 85% of the display width with content height and stores half
 * the display height in dialogMaxHeight for subclasses. Subclasses supply the layout through
 * getLayoutId. onCreate inflates that layout after the size, animation and no-title settings.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.alsatia.ncee.R;

@SuppressLint("NewApi")
public abstract class ScreenSizedDialog extends Dialog
{
	public int dialogMaxHeight;
	
	public abstract int getLayoutId();

	public ScreenSizedDialog(Context context , int themeResId)
	{
		super(context, themeResId);
	}

	public ScreenSizedDialog(Context context)
	{
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		WindowManager windowManager = getWindow().getWindowManager();

		// Example: a 1080 px wide display gives 918 px; the int cast truncates any fraction.
		int minWidth = (int) (windowManager.getDefaultDisplay().getWidth() * 0.85);

		// Stays 0 until onCreate has run.
		dialogMaxHeight = (int) (windowManager.getDefaultDisplay().getHeight() * 0.5);

		getWindow().setLayout(minWidth, WindowManager.LayoutParams.WRAP_CONTENT);
		
		getWindow().setWindowAnimations(R.style.dialogWindowAnim); // 添加动画

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(getLayoutId());
	}
}
