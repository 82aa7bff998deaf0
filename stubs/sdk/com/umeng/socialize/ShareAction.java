// Stand-in for Umeng share's ShareAction (com.umeng.socialize.ShareAction). There is no WeChat SDK:
// share() hands the text, link card or image (a PNG shared through the app's FileProvider) to the
// WeChat app (package com.tencent.mm) with a plain ACTION_SEND and reports onStart, then onResult
// once WeChat took it, or onError when WeChat is not installed or the share could not be started.
// Results reach the listener on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ShareAction {
    public static final String WECHAT_PACKAGE = "com.tencent.mm";

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SHARE_MEDIA platform;
    private String text;
    private UMWeb web;
    private UMImage image;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The platform only has to be non-null, so WEIXIN and WEIXIN_CIRCLE both go out as the same
     * ACTION_SEND. Umeng's ShareAction shares to a chat or to Moments by platform. The listener's
     * onCancel is never called by this stub.
     */
    public void share() {
        report(0, null);
        if (activity == null || platform == null) {
            report(2, new IllegalStateException("no activity or platform to share with"));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(WECHAT_PACKAGE);
        StringBuilder body = new StringBuilder();
        if (text != null) {
            body.append(text);
        }
        // Only the link's title, description and URL go into the text. The card's thumbnail from
        // UMWeb.getThumb is not sent, unlike in Umeng's link card.
        if (web != null) {
            if (web.getTitle() != null) {
                intent.putExtra(Intent.EXTRA_SUBJECT, web.getTitle());
                append(body, web.getTitle());
            }
            append(body, web.getDescription());
            append(body, web.toUrl());
        }
        intent.putExtra(Intent.EXTRA_TEXT, body.toString());
        intent.setType("text/plain");
        // Only the image itself is shared, and its thumbnail from getThumb is ignored.
        if (image != null) {
            Uri uri = store(image.asBitmap());
            if (uri == null) {
                report(2, new IllegalStateException("the image to share could not be stored"));
                return;
            }
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setType("image/*");
        }
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            report(2, new IllegalStateException("WeChat is not installed"));
            return;
        }
        try {
            activity.startActivity(intent);
            report(1, null);
        } catch (ActivityNotFoundException | SecurityException e) {
            report(2, e);
        }
    }

    /**
     * The bitmap as a PNG under the app's external files (shared through the app's FileProvider,
     * authority <package>.fileprovider), else in the media store; null if neither works.
     */
    private Uri store(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File dir = activity.getExternalFilesDir("share");
        if (dir != null && (dir.isDirectory() || dir.mkdirs())) {
            File file = new File(dir, "share_" + System.currentTimeMillis() + ".png");
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            } catch (IOException | RuntimeException e) { // no such provider declared
                file.delete();
            }
        }
        String uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, text, text);
        return uri == null ? null : Uri.parse(uri);
    }

    private static void append(StringBuilder body, String part) {
        if (part == null || part.isEmpty()) {
            return;
        }
        if (body.length() > 0) {
            body.append('\n');
        }
        body.append(part);
    }

    /** 0 start, 1 result, 2 error. */
    private void report(final int what, final Throwable error) {
        final UMShareListener l = listener;
        final SHARE_MEDIA p = platform;
        if (l == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (what == 0) {
                    l.onStart(p);
                } else if (what == 1) {
                    l.onResult(p);
                } else {
                    l.onError(p, error);
                }
            }
        });
    }
}
