/*
 * Adds a thin horizontal progress bar over a WebView and routes page dialogs, downloads and phone
 * links to native handling. The constructors chain into the three-argument one, which builds the
 * bar and installs the chrome client, the page client and a download listener. The chrome client
 * drives the bar from load progress, turns three specific alert messages into Handler messages,
 * and answers other alerts, confirms, prompts and location requests with AlertDialogs.
 * onScrollChanged moves the bar with the scroll offset so it stays at the top of the visible area.
 */
package com.alsatia.ncee.ui.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.EditText;
import android.widget.ProgressBar;

public class ProgressWebView extends WebView {
	private static final String TAG = ProgressWebView.class.getSimpleName();


	/**
	 * Optional receiver for the page's command alerts; while null, those alerts are still
	 * confirmed but no message is sent.
	 */
	private Handler handler = null;

	private Context context;

	public void setHandler(Handler handler){
		this.handler = handler;
	}


	public ProgressWebView(Context context) {
		this(context, null);
	}

	public ProgressWebView(Context context, AttributeSet attrs) {
		// Passes the platform webViewStyle attribute as the default style, so all setup happens in
		// the three-argument constructor.
		this(context, attrs, android.R.attr.webViewStyle);
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	public ProgressWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		// WebView is an AbsoluteLayout, so the bar is placed by x and y: full width, 10 pixels
		// high, starting at 0, 0.
		progressBar = new ProgressBar(context, null,
				android.R.attr.progressBarStyleHorizontal);
		progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 10, 0, 0));
		addView(progressBar);
		setWebChromeClient(new ProgressChromeClient());
		setWebViewClient(new ProgressWebViewClient());
		DownloadListener downloadListener = new DownloadListener()
		{
			@Override
			public void onDownloadStart(String url, String userAgent,
										String contentDisposition, String mimetype,
										long contentLength)
			{
				// Downloads are not fetched here; the URL goes to whichever app handles
				// ACTION_VIEW for it, started from this view's own context.
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				ProgressWebView.this.context.startActivity(intent);
			}

		};
		setDownloadListener(downloadListener);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// The bar's x and y follow the scroll offset; without this it would scroll away with the
		// page content.
		LayoutParams lp = (LayoutParams) progressBar
				.getLayoutParams();
		lp.x = l;
		lp.y = t;
		progressBar.setLayoutParams(lp);
		super.onScrollChanged(l, t, oldl, oldt);
	}

	@Override
	public void destroy() {
		super.destroy();

	}


	@SuppressWarnings("deprecation")
	public class ProgressChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// At 100 the bar hides; any lower value shows it again, so a new load after a finished
			// one brings it back.
			if (newProgress == 100) {
				progressBar.setVisibility(GONE);
			} else {
				if (progressBar.getVisibility() == GONE)
					progressBar.setVisibility(VISIBLE);
				progressBar.setProgress(newProgress);
			}
			super.onProgressChanged(view, newProgress);
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				JsResult result) {
			Log.v(TAG,"message---->"+message);
			// The three fixed messages act as commands: "返回" sends what 1, "关闭" sends what 0 and
			// "已加载" sends what 2, each after confirming the result so the page script continues.
			if(message.equals("返回")){
				result.confirm();
				if(handler != null){
					Message msg = Message.obtain();
					msg.what = 1;
					handler.sendMessage(msg);
				}
			}else if(message.equals("关闭")){
				result.confirm();
				if(handler != null){
					Message msg = Message.obtain();
					msg.what = 0;
					handler.sendMessage(msg);
				}
			}else if(message.equals("已加载")){
				result.confirm();
				if(handler != null){
					Message msg = Message.obtain();
					msg.what = 2;
					handler.sendMessage(msg);
				}
			}    else {
				// Any other message shows a non-cancelable dialog whose key listener consumes
				// every key, so only its button closes it; the JavaScript result is confirmed at
				// once, not when the button is pressed.
				AlertDialog.Builder builder = new AlertDialog.Builder(
						view.getContext());
				builder.setTitle("提示").setMessage(message)
						.setPositiveButton("确定", null);
				builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode,
										 KeyEvent event) {
						Log.v("onJsAlert", "keyCode==" + keyCode + "event="
								+ event);
						return true;
					}
				});
				builder.setCancelable(false);
				builder.create().show();
				result.confirm();

			}

			// Returning true tells the WebView this client handled the alert, so it shows no
			// dialog of its own.
			return true;
		}

		@Override
		public boolean onJsBeforeUnload(WebView view, String url,
				String message, JsResult result) {
			return super.onJsBeforeUnload(view, url, message, result);
		}

		@Override
		public boolean onJsConfirm(WebView view, String url, String message,
				final JsResult result) {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					view.getContext());
			builder.setTitle("提示").setMessage(message)
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							result.confirm();
						}
					}).setNeutralButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							result.cancel();
						}
					});
			// Both buttons and a cancel answer the result; the key listener below consumes every
			// key, so the back key can't dismiss this dialog.
			builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					result.cancel();
				}
			});
			builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {

					Log.v("onJsConfirm", "keyCode==" + keyCode + "event="
							+ event);
					return true;
				}
			});
			builder.create().show();
			return true;

		}

		@Override
		public boolean onJsPrompt(WebView view, String url, String message,
				String defaultValue, final JsPromptResult result) {

			AlertDialog.Builder builder = new AlertDialog.Builder(
					view.getContext());
			builder.setTitle("提示").setMessage(message);
			// A single-line EditText holds the answer, prefilled with the page's default value;
			// the positive button returns its text.
			final EditText input = new EditText(view.getContext());
			input.setSingleLine();
			input.setText(defaultValue);
			builder.setView(input).setPositiveButton("确定",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							result.confirm(input.getText().toString());

						}
					}).setNeutralButton("取消", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					result.cancel();

				}
			});
			builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {
					Log.v("onJsPrompt", "keyCode==" + keyCode + "event="
							+ event);
					// Returning false lets keys through, so unlike the alert and confirm dialogs
					// this one closes with back, which triggers the cancel listener and cancels
					// the result.
					return false;
				}
			});
			builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					result.cancel();
				}
			});
			builder.create().show();
			return true;
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin,
				final GeolocationPermissions.Callback callback) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
			builder.setTitle("提示").setMessage(origin + " 请求获取您的位置")
					.setPositiveButton("允许", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The third argument false means the decision is not retained, so the
							// origin is asked again next time.
							callback.invoke(origin, true, false);
						}
					}).setNeutralButton("拒绝", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							callback.invoke(origin, false, false);
						}
					});
			builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					// Dismissing without a choice counts as a refusal.
					callback.invoke(origin, false, false);
				}
			});
			builder.create().show();
		}


	}

	@SuppressWarnings("deprecation")
	public class ProgressWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// tel: links open the dialer, and true is returned so the WebView does not load the
			// URL itself.
			if (url != null && url.startsWith("tel:")) {
				Intent intent = new Intent(Intent.ACTION_DIAL,
						Uri.parse(url));
				view.getContext().startActivity(intent);
				return true;
			}
			return false;

		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			// Replaces the failed page with an empty HTML document before the superclass handling
			// runs.
			view.loadData("", "text/html", "utf-8");
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler,
				SslError error) {
			// 证书错误时交由默认处理（取消加载）
			super.onReceivedSslError(view, handler, error);
		}
	}

	private ProgressBar progressBar;

}
