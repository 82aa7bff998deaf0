/*
 * Shows the signed-in user's avatar and name, and lets the user replace the avatar with a photo
 * from the camera or the gallery. Tapping the photo row opens a picker dialog. The chosen image
 * goes to the system crop activity, which writes a square file to a fixed path on external
 * storage. An upload key and token are then fetched and the file is uploaded; on success the
 * cropped bitmap is shown and the user profile is fetched again into preferences. Request codes
 * 160 (gallery), 161 (camera) and 162 (crop) chain these steps through onActivityResult.
 * tempPhotoFile survives activity recreation through the saved instance state.
 */
package com.alsatia.account.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.alsatia.account.ui.base.BaseActivity;
import com.alsatia.account.ui.view.SelectPictureDialog;
import com.alsatia.ncee.ui.view.CircleImageView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.AuthHeaderStore;
import unnamed.ErrorResponse;
import unnamed.HttpRequesterFactory;
import unnamed.LogUtil;
import unnamed.R2;
import unnamed.Recorder;
import unnamed.ResultCallback;
import unnamed.UploadCompleteListener;
import unnamed.UploadConfig;
import unnamed.UploadResult;
import unnamed.UploadTokenResponse;
import unnamed.Uploader;
import unnamed.UserAvatarHelper;
import unnamed.UserProfile;
import unnamed.Zone;
import unnamed.PrefsUtil;

public class PersonalCenterActivity extends BaseActivity implements View.OnClickListener {
    public ImageButton leftButton;
    private Context context;
    private TextView titleView;
    private ImageButton backButton;
    private RelativeLayout photoLayout, nameLayout;
    private CircleImageView photoView;
    private TextView nameView;
    /**
     * Target file for the camera app: set in openCamera, read when result 161 arrives, and saved
     * and restored through the instance state so a recreated activity can still find the photo.
     */
    private File tempPhotoFile;
    /**
     * Filled lazily by getCropOutputPath. refreshUserInfo reads this field directly, which works
     * because cropImage has already called getCropOutputPath before any upload starts.
     */
    private String cropOutputPath;
    private static int cropWidth = 600;
    private static int cropHeight = 600;
    /**
     * Decoded from the crop output after a successful upload, and recycled in onDestroy.
     */
    private Bitmap photoBitmap;


    @Override
    public int getLayoutId() {
        return R2.Layout2.activity_personal_center;
    }


    @Override
    public void initView() {
        context = this;

        leftButton = (ImageButton) findViewById(R2.Id.account_title_layout_left_btn);
        leftButton.setVisibility(View.VISIBLE);
        titleView = (TextView) findViewById(R2.Id.account_title_layout_title);
        titleView.setText(getString(R2.Strings.personal_center));
        // Looks up the same id as leftButton, so both fields refer to one view and both
        // setOnClickListener calls below register on it.
        backButton = (ImageButton) findViewById(R2.Id.account_title_layout_left_btn);
        photoLayout = (RelativeLayout) findViewById(R2.Id.activity_personal_center_photo_rl);
        nameLayout = (RelativeLayout) findViewById(R2.Id.activity_personal_center_name_rl);
        photoView = (CircleImageView) findViewById(R2.Id.activity_personal_center_photo_iv);
        nameView = (TextView) findViewById(R2.Id.activity_personal_center_name);

        String avatarUrl = UserAvatarHelper.getInstance().getAvatar(this);

        if (!TextUtils.isEmpty(avatarUrl)) {
            // Appending the current time in milliseconds makes the URL differ on every load, so
            // Glide does not serve an image cached under the same address. For example,
            // ".../a.png" becomes ".../a.png?1234". A replaced avatar at an unchanged URL
            // therefore still shows.
            avatarUrl = avatarUrl + "?" + System.currentTimeMillis();
            RequestOptions options = new RequestOptions()
                    .placeholder(R2.Drawable.account_avatar_default);

            // The placeholder shows until the load finishes; with an empty avatar URL no load
            // starts and the view keeps its layout image.
            Glide.with(this).load(avatarUrl).apply(options).into(photoView);
        }

        photoLayout.setOnClickListener(this);
        nameLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
    }


    @Override
    public void initData() {

    }


    @Override
    protected void onResume() {
        super.onResume();
        // The name is read again on every resume, so a name changed in UpdateUserNameActivity
        // shows once that screen closes.
        nameView.setText(UserAvatarHelper.getInstance().getUserName(this));
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R2.Id.account_title_layout_left_btn) {
            finish();
        } else if (v.getId() == R2.Id.activity_personal_center_photo_rl) {
            // Storage permissions are requested on every tap of the photo row, before the dialog
            // appears; their result arrives with code 123.
            requestStoragePermissions();
            final SelectPictureDialog dialog = new SelectPictureDialog(this);
            dialog.showBottom();
            // The camera choice goes through the runtime permission check first, while the gallery
            // choice opens directly; each dismisses the dialog once its intent is on its way.
            dialog.setListener(new SelectPictureDialog.OnPictureSelectListener() {
                @Override
                public void onTakePicture() {
                    //start camera
                    checkCameraPermission();
                    dialog.dismiss();
                }

                @Override
                public void onPickFromAlbum() {
                    openGallery();
                    dialog.dismiss();
                }
            });
        } else if (v.getId() == R2.Id.activity_personal_center_name_rl) {
            startActivity(new Intent(this, UpdateUserNameActivity.class));
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each step's request code picks the next step: a picked or taken image is cropped, and a
        // finished crop is uploaded. Cancelled results end the chain.
        switch (requestCode) {
            //gallery select
            case 160:
                if (resultCode == RESULT_OK) {
                    // The gallery returns the picked image as a content URI in the result intent.
                    Uri uri = data.getData();
                    cropImage(uri);
                }
                break;
            //camera select
            case 161:
                if (resultCode == RESULT_OK) {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) { //7.0 adaption
                        cropImage(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", tempPhotoFile));
                    } else {
                        cropImage(Uri.fromFile(tempPhotoFile));
                    }
                }
                break;
            //crop
            case 162:
                //upload file
                if (resultCode == RESULT_OK) {
                    // A successful crop means the image now sits at getCropOutputPath, which is
                    // the file uploadAvatar sends.
                    requestUploadInfo();
                }
                break;
        }
    }


    /**
     * Asks the system crop activity for a 1:1 crop scaled to 100 by 100 pixels. Because
     * return-data is false, the result is written to the EXTRA_OUTPUT file rather than returned in
     * the intent. The grant flags let the crop activity read and write the source URI.
     */
    protected void cropImage(Uri uri) {
        if (uri == null) {
            LogUtil.info("tag", "The uri is not exist.");
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");

        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 100);
        intent.putExtra("outputY", 100);
        intent.putExtra("return-data", false);

        File cropOutput = new File(getCropOutputPath());

        // The crop activity can only write into an existing directory, so the parent folder is
        // created on first use.
        if (!cropOutput.getParentFile().exists()) {
            cropOutput.getParentFile().mkdirs();
        }

        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropOutput));

        // The result returns as request code 162.
        startActivityForResult(intent, 162);
    }


    /**
     * The path is built once and then reused, so every crop overwrites the same file. With a
     * storage root of "/storage/emulated/0" it is
     * "/storage/emulated/0/com.alsatia.cee/outtemp.png".
     */
    public String getCropOutputPath() {
        if (cropOutputPath == null) {
            File dir = Environment.getExternalStorageDirectory();
            cropOutputPath = dir + "/com.alsatia.cee/outtemp.png";
        }

        return cropOutputPath;
    }


    private void checkCameraPermission() {
        // Runtime permissions apply only from API 23. If the camera permission is missing, it is
        // requested with code 1000, and onRequestPermissionsResult opens the camera once it is
        // granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasCameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1000);
            } else {
                openCamera();
            }
        } else {
            openCamera();
        }
    }


    private void openCamera() {
        File imgPath = new File(Environment.getExternalStorageDirectory().getPath());
        // Named after the current millisecond in the storage root, for example "1234.png", so each
        // capture gets a fresh file.
        tempPhotoFile = new File(imgPath, System.currentTimeMillis() + ".png");

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) { //7.0 adaption
            cameraIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", tempPhotoFile);
            // From API 24 on, the camera receives a FileProvider content URI with a write grant.
            // Older versions receive a plain file URI.
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);//android7.0 adaption,the uri should be  granted to permission through intent before sending it to camera
            LogUtil.error("getPicFromCamera", uri.toString());
        } else {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempPhotoFile));
        }

        // Request code 161 makes onActivityResult crop the file that was just written.
        startActivityForResult(cameraIntent, 161);
    }


    private void openGallery() {
        Intent i = new Intent(Intent.ACTION_PICK);
        i.setType("image/*");
        // Request code 160 returns the picked image's URI to onActivityResult.
        startActivityForResult(i, 160);
    }


    /**
     * Fetches an upload key and token, sending parameter type=1 with the stored auth headers. On
     * success it hands both to uploadAvatar; on failure it shows the error text in a toast.
     */
    public void requestUploadInfo() {
        String url = AppConfig.uploadTokenUrl;
        Map<String, String> param = new HashMap<>();
        param.put("type", "1");

        HttpRequesterFactory.create(false).sendRequestWithParams(AuthHeaderStore.getHeaders(), url, param, new ResultCallback<UploadTokenResponse>() {
            @Override
            public void onSuccess(UploadTokenResponse response) {
                uploadAvatar(response.getKey(), response.getUploadToken());
            }

            @Override
            public void onError(String errorMsg) {
                Gson gson = new Gson();
                Toast.makeText(PersonalCenterActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }

        }, UploadTokenResponse.class);
    }


    private void uploadAvatar(String key, final String token) {
        // Chunk size is 512*1024 = 524288 bytes and the put threshold is 1024*1024 = 1048576
        // bytes. The connect and response timeouts are 10 and 60, uploads use HTTPS, and the zone
        // is chosen automatically.
        UploadConfig config = new UploadConfig.Builder()
                .chunkSize(512 * 1024)
                .putThreshhold(1024 * 1024)
                .connectTimeout(10)
                .useHttps(true)
                .responseTimeout(60)
                .recorder((Recorder) null)
                .recorder(null, null)
                .zone(Zone.AUTO)
                .build();
        Uploader uploader = new Uploader(config);
        // Uploads the cropped file under the server-issued key. Only an OK result refreshes the
        // screen; any other result leaves it unchanged.
        uploader.upload(getCropOutputPath(), key, token, new UploadCompleteListener() {
            @Override
            public void onComplete(String key, UploadResult result, JSONObject jsonObject) {
                if (result.isOk()) {
                    refreshUserInfo();
                }
            }
        }, null);
    }


    public void refreshUserInfo() {
        // The new avatar is shown straight from the local crop file, without waiting for the
        // profile request.
        photoBitmap = BitmapFactory.decodeFile(cropOutputPath);
        photoView.setImageBitmap(photoBitmap);

        String url = AppConfig.userInfoUrl;
        // Fetches the profile again and stores its name and avatar under the preference keys
        // "user_name" and "user_avatar".
        HttpRequesterFactory.create(false).sendRequestWithParams(AuthHeaderStore.getHeaders(), url, null, new ResultCallback<UserProfile>() {
            @Override
            public void onSuccess(UserProfile response) {
                PrefsUtil.put(PersonalCenterActivity.this, "user_name", response.getUserName());
                PrefsUtil.put(PersonalCenterActivity.this, "user_avatar", response.getAvatar());
            }

            @Override
            public void onError(String errorMsg) {
                LogUtil.debug("getValidateCode()  errorMsg = " + errorMsg);
                Toast.makeText(PersonalCenterActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                Gson gson = new Gson();
                ErrorResponse error = gson.fromJson(errorMsg, ErrorResponse.class);
            }
        }, UserProfile.class);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1000:
                // An empty grantResults array means the request was interrupted, so it counts as a
                // denial and the toast is shown.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    Toast.makeText(this, "\u5f88\u9057\u61be\u4f60\u628a\u76f8\u673a\u6743\u9650\u7981\u7528\u4e86\u3002\u8bf7\u52a1\u5fc5\u5f00\u542f\u76f8\u673a\u6743\u9650\u4eab\u53d7\u6211\u4eec\u63d0\u4f9b\u7684\u670d\u52a1\u5427\u3002", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                // Other codes, including 123 from requestStoragePermissions, go to the superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }


    public void requestStoragePermissions() {
        // Below API 23 permissions are granted at install time, so nothing is requested.
        if (Build.VERSION.SDK_INT >= 23) {
            String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS,
                    Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW,
                    Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS};

            ActivityCompat.requestPermissions(this, mPermissionList, 123);
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera app may run while this activity is destroyed, so the photo path is saved
        // under "tempPhotoFile" and restored below.
        if (tempPhotoFile != null) {
            outState.putString("tempPhotoFile", tempPhotoFile.getPath());
        }
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String path = savedInstanceState.getString("tempPhotoFile");
        if (path != null) {
            tempPhotoFile = new File(path);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Frees the pixel memory of the decoded avatar; the bitmap exists only if an upload
        // succeeded while the activity was alive.
        if (photoBitmap != null) {
            photoBitmap.recycle();
        }
    }
}
