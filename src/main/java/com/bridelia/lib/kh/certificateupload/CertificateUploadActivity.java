/*
 * Collects both sides of an ID card, either from a camera scan screen or from a photo picked from
 * the album, and shows each recognized image with a success label. Pressing next checks the
 * validity period read from the back side, then asks KhDelegate to check the user by front-side
 * name and card number. When that check reports error_no 0, both images go out as signed base64
 * form posts through MyOkHttp. isFront records which side the user is capturing, frontSuccess and
 * backSuccess gate the next button, and uploadPicCount counts successful uploads until both are in
 * and the personal info confirm screen opens.
 */
package com.bridelia.lib.kh.certificateupload;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bridelia.lib.kh.R;
import com.bridelia.lib.kh.api.KhDelegate;
import com.bridelia.lib.kh.base.KHBaseActivity;
import com.bridelia.lib.kh.commen.ActivityRequsetCode;
import com.bridelia.lib.kh.commen.AppSingleValue;
import com.bridelia.lib.kh.commen.KHGoNextHelper;
import com.bridelia.lib.kh.model.CheckUserVO;
import com.bridelia.lib.kh.model.UpLoadPictureVO;
import com.bridelia.lib.kh.net.MyOkHttp;
import com.bridelia.lib.kh.commen.KHConfig;
import com.bridelia.lib.kh.personalinfoconfirm.PersonalInfoConfirmActivity;
import com.bridelia.lib.kh.utils.EncryptUtils;
import com.bridelia.lib.kh.utils.ImageUtils;
import com.bridelia.lib.kh.utils.TimeUtils;
import com.bridelia.lib.kh.weight.SelectorPopupWindow;
import com.bridelia.network.lib.core.IBrideliaOnResultListener;

import dalravex.exocrengine.EXIDCardResult;
import dalravex.idcard.CaptureActivity;
import dalravex.idcard.DirectIDPhoto;
import dalravex.idcard.IDPhoto;

import java.io.IOException;
import java.text.ParseException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class CertificateUploadActivity extends KHBaseActivity implements View.OnClickListener, DirectIDPhoto.IDPhotoCallBack {

    /**
     * Popup entries by position: 0 starts the camera path and 1 the album path, matching the
     * indexes tested in onItemClickListener.
     */
    private static final String[] options = {"拍照", "相册"};

    /**
     * Set by onClick before the popup shows and passed to the scan screen as "ShouldFront"; the
     * album path ignores it and uses the result's type instead.
     */
    private boolean isFront;

    private KhDelegate khDelegate;

    private Button nextBtn;
    private ImageView idCardImg;
    private ImageView idCardBackImg;

    private TextView idCardDescTV;
    private TextView idCardDescBackTV;

    private SelectorPopupWindow selectorPopupWindow;

    /**
     * Both flags are set by getIDCardResult and onIDPjotoCallBack; the next button goes on to the
     * user check only when both are true.
     */
    private boolean frontSuccess;
    private boolean backSuccess;

    /**
     * Kept after recognition for the upload step, where each bitmap is base64-encoded twice, once
     * for the sign string and once for the form field.
     */
    private Bitmap idCardBackFullImage;
    private Bitmap idCardFrontFullImage;


    /**
     * Created anew by scanByPhoto; onActivityResult hands every result other than the scan request
     * code to it.
     */
    private DirectIDPhoto directIDPhoto;
    private IDPhoto idPhoto;

    /**
     * Image numbers sent in both the form field image_no and the sign string, so each upload is
     * tagged as back or front.
     */
    private static final String IMAGE_BACK_NO = "6B";
    private static final String IMAGE_FRONT_NO = "6A";

    private EXIDCardResult mExidCardResultFront;

    private EXIDCardResult mExidCardResultBack;

    /**
     * Reset on each next press and raised once per successful upload response; reaching 2 triggers
     * navigation.
     */
    private int uploadPicCount = 0;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certicate_upload);
        initView();
        // Runs after initView, so the delegate exists before any click can reach checkUser; it is
        // created only if still null.
        iniService();
    }

    private void iniService() {

        if (khDelegate == null) {
            khDelegate = new KhDelegate();
        }

    }

    private void initView() {
        nextBtn = (Button) findViewById(R.id.next);
        nextBtn.setOnClickListener(this);
        // Both card areas share this click listener, and onClick tells them apart by view id.
        findViewById(R.id.idcard_ll).setOnClickListener(this);
        findViewById(R.id.idcard_back_ll).setOnClickListener(this);
        idCardImg = (ImageView) findViewById(R.id.idcard_img);
        idCardBackImg = (ImageView) findViewById(R.id.idcard_back_img);
        idCardDescTV = (TextView) findViewById(R.id.idcard_desc_tv);
        idCardDescBackTV = (TextView) findViewById(R.id.idcard_desc_back_tv);
    }

    @Override
    public void onClick(View v) {
        // Either card area records the side in isFront, then shows one shared popup anchored on
        // the next button; the popup is built on first use and reused.
        if (v.getId() == R.id.idcard_ll || v.getId() == R.id.idcard_back_ll) {
            if (v.getId() == R.id.idcard_ll) {
                isFront = true;
            } else {
                isFront = false;
            }
            if (selectorPopupWindow == null) {
                selectorPopupWindow = new SelectorPopupWindow(activity,
                        true, options, onItemClickListener);
            }
            selectorPopupWindow.show(nextBtn);
        }
        if (v.getId() == R.id.next) {
            // Clearing the counter lets a retried upload count from zero; the button is disabled
            // against double taps, and every early exit below turns it back on.
            uploadPicCount = 0;
            nextBtn.setEnabled(false);
            if (!frontSuccess) {
                showToast("请扫描身份证正面");
                nextBtn.setEnabled(true);
            } else {
                if (!backSuccess) {
                    showToast("请扫描身份证背面");
                    nextBtn.setEnabled(true);
                } else {
                    /**
                     * 判断身份证是否过期
                     */
                    if (mExidCardResultBack != null) {
                        // validdate is split on "-", so a value with one hyphen gives two parts,
                        // start and end; any other part count leaves isValid false, and the &&
                        // short-circuit keeps dateArr[1] from being read.
                        String[] dateArr = mExidCardResultBack.validdate.split("-");

                        try {
                            boolean isValid = false;
                            // Today's date is taken as milliseconds so it can be compared with
                            // both ends; the card passes only when start <= today <= end.
                            long currentTime = TimeUtils.getTimeInMillis(TimeUtils.getYYYYMMDD());
                            if (dateArr.length == 2) {
                                isValid = true;
                            }
                            isValid = isValid && (currentTime <= TimeUtils.getTimeInMillis(dateArr[1]));
                            isValid = isValid && (currentTime >= TimeUtils.getTimeInMillis(dateArr[0]));
                            if (!isValid) {
                                showToast("您的身份证号已过期，请更新身份证后再进行开户");
                                nextBtn.setEnabled(true);
                                return;
                            } else {
                                // Ninety days is 90 × 24 × 60 × 60 × 1000 = 7,776,000,000 ms,
                                // beyond the int range, so the 90L literal keeps the product in
                                // long; a card ending sooner than that only gets a warning and
                                // still proceeds.
                                if ((TimeUtils.getTimeInMillis(dateArr[1]) - currentTime) < 90L * 24 * 60 * 60 * 1000) {
                                    showToast("您的身份证即将过期，后期请及时更新信息");
                                }
                            }

                        } catch (ParseException e) {
                            // A date that cannot be parsed is printed and the flow continues to
                            // the user check below.
                            e.printStackTrace();
                        }

                    }
                    // Uses the front-side name and card number with the shared client id; the
                    // answer arrives in iBrideliaOnResultListener.
                    khDelegate.checkUser(mExidCardResultFront.name,
                            mExidCardResultFront.cardnum,
                            AppSingleValue.getInstance().clientId,
                            iBrideliaOnResultListener);
                }
            }

        }

    }

    /**
     * Both callbacks turn the button back on; only error_no 0 builds and sends the two uploads,
     * and a non-zero error shows error_info.
     */
    IBrideliaOnResultListener<CheckUserVO> iBrideliaOnResultListener = new IBrideliaOnResultListener<CheckUserVO>() {
        @Override
        public void onFailure(Object o, Object o2) {
            nextBtn.setEnabled(true);
        }

        @Override
        public void onSuccess(Object o, CheckUserVO checkUserVO, Object o2) {
            nextBtn.setEnabled(true);
            if (checkUserVO != null) {
                if (checkUserVO.error_no == 0) {
                    String nonceStr = EncryptUtils.getNonceStr();
                    // Key-value pairs are joined in a fixed order (nonceStr, mobile_tel,
                    // image_type, image_no, image_data, client_id, appId), unlike the form field
                    // order; any change to a value or the order changes the sign, so the string
                    // must stay in step with the fields.
                    String frontsignStr = "nonceStr" + nonceStr
                            + "mobile_tel" + AppSingleValue.getInstance().mobileTel
                            + "image_type" + ".jpg"
                            + "image_no" + IMAGE_FRONT_NO
                            + "image_data" + ImageUtils.bitmapToBase64(idCardFrontFullImage)
                            + "client_id" + AppSingleValue.getInstance().clientId
                            + "appId" + "YOUR_APP_ID";
                    // Every field here except sign repeats a value from frontsignStr, and sign is
                    // the signature of that string.
                    RequestBody bodyFront = new FormBody.Builder()
                            .add("client_id", AppSingleValue.getInstance().clientId)
                            .add("mobile_tel", AppSingleValue.getInstance().mobileTel)
                            .add("image_type", ".jpg")
                            .add("image_no", IMAGE_FRONT_NO)
                            .add("image_data", ImageUtils.bitmapToBase64(idCardFrontFullImage))
                            .add("nonceStr", nonceStr)
                            .add("appId", "YOUR_APP_ID")
                            .add("sign", EncryptUtils.getSignStr(frontsignStr))
                            .build();

                    // The back upload gets its own nonce, so its sign is not the front's.
                    String nonceBackStr = EncryptUtils.getNonceStr();

                    String backsignStr = "nonceStr" + nonceBackStr
                            + "mobile_tel" + AppSingleValue.getInstance().mobileTel
                            + "image_type" + ".jpg"
                            + "image_no" + IMAGE_BACK_NO
                            + "image_data" + ImageUtils.bitmapToBase64(idCardBackFullImage)
                            + "client_id" + AppSingleValue.getInstance().clientId
                            + "appId" + "YOUR_APP_ID";
                    RequestBody bodyBack = new FormBody.Builder()
                            .add("client_id",AppSingleValue.getInstance().clientId)
                            .add("mobile_tel", AppSingleValue.getInstance().mobileTel)
                            .add("image_type", ".jpg")
                            .add("image_no", IMAGE_BACK_NO)
                            .add("image_data", ImageUtils.bitmapToBase64(idCardBackFullImage))
                            .add("nonceStr", nonceBackStr)
                            .add("appId", "YOUR_APP_ID")
                            .add("sign", EncryptUtils.getSignStr(backsignStr))
                            .build();

                    // Both posts are fired one after the other without waiting, and they share one
                    // callback whose counter decides when both are done; the button stays disabled
                    // with an uploading label until a callback restores it.
                    MyOkHttp myOkHttp = new MyOkHttp(getApplication());
                    try {
                        nextBtn.setEnabled(false);
                        nextBtn.setText("证件上传中...");
                        myOkHttp.post(bodyFront, KHConfig.JINHUI_HOST + MyOkHttp.UPLOAD_BASE64, upLoadPictureVOCallback);
                        myOkHttp.post(bodyBack, KHConfig.JINHUI_HOST + MyOkHttp.UPLOAD_BASE64, upLoadPictureVOCallback);

                    } catch (Exception e) {
                        // Any exception from starting the posts is only logged, and the button
                        // keeps its disabled uploading state.
                        Log.e("error", "myokhttp");
                    }

                } else {
                    showToast(checkUserVO.error_info);
                }
            }
        }

        @Override
        public void onCompleted() {

        }
    };


    /**
     * Bundle keys under which the front and back results go to PersonalInfoConfirmActivity.
     */
    public static final String IDCARD_INFO = "info";
    public static final String BACK_INFO = "back_info";

    /**
     * Shared by both uploads; every UI change is posted through runOnUiThread.
     */
    okhttp3.Callback upLoadPictureVOCallback = new okhttp3.Callback() {
        @Override
        public void onFailure(Call call, IOException e) {

            // Each failed upload restores the button and label, so two failures show the toast
            // twice.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast("上传失败");
                    nextBtn.setEnabled(true);
                    nextBtn.setText("下一步");
                }
            });

        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // Only a 2xx response with a body is parsed; an error while reading the body goes to
            // onFailure.
            if (response.isSuccessful()) {
                ResponseBody body = response.body();
                if (body != null) {
                    try {
                        // body.string() consumes the body, so it is read once and parsed straight
                        // into UpLoadPictureVO.
                        UpLoadPictureVO upLoadPictureVO = JSON.parseObject(body.string(), UpLoadPictureVO.class);

                        final UpLoadPictureVO finalUpLoadPictureVO = upLoadPictureVO;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The first success keeps the button disabled while the other upload is pending.
                                if (finalUpLoadPictureVO == null || finalUpLoadPictureVO.error_no != 0 || uploadPicCount != 0) {
                                    nextBtn.setEnabled(true);
                                    nextBtn.setText("下一步");
                                }
                                // The counter is tested above before it is raised here. Trace:
                                // first success sees 0, keeps the button disabled and makes it 1;
                                // second success sees 1, re-enables the button and makes it 2,
                                // which opens the confirm screen and calls complete(0).
                                if (finalUpLoadPictureVO != null) {
                                    if (finalUpLoadPictureVO.error_no == 0) {
                                        uploadPicCount++;
                                        if (uploadPicCount == 2) {
                                            Bundle bundle = new Bundle();
                                            bundle.putParcelable(IDCARD_INFO, mExidCardResultFront);
                                            bundle.putParcelable(BACK_INFO, mExidCardResultBack);
                                            openActivity(PersonalInfoConfirmActivity.class, bundle);
                                            KHGoNextHelper.getInstance().complete(0);
                                        }
                                    } else {
                                        // A server error leaves the counter as it was, so the
                                        // other upload alone cannot reach 2.
                                        showToast(finalUpLoadPictureVO.error_info);
                                    }
                                }
                            }
                        });

                    } catch (IOException e) {
                        e.printStackTrace();
                        onFailure(call, e);
                    }
                }
            } else {
                // A non-2xx response is closed and reported through the same failure path with its
                // status, for example "HTTP 500".
                response.close();
                onFailure(call, new IOException("HTTP " + response.code()));
            }
        }
    };

    /**
     * The popup closes first; a missing permission is requested with code 274 for the camera or
     * 275 for storage, and onRequestPermissionsResult resumes the same action once it is granted.
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            selectorPopupWindow.dismiss();
            if (position == 0) {
                if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 274);
                } else {
                    scanByCamera();
                }
            } else if (position == 1) {
                if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 275);
                } else {
                    scanByPhoto();
                }
            }

        }
    };

    /**
     * Results with null data are dropped; the scan request code goes to getIDCardResult, and any
     * other code goes to directIDPhoto, whose recognition result comes back through
     * onIDPjotoCallBack.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == ActivityRequsetCode.MY_SCAN_REQUEST_CODE_ID) {
                getIDCardResult(resultCode, data);
            } else {
                if (directIDPhoto != null) {
                    directIDPhoto.photoRec(data);
                }

            }
        }

    }

    /**
     * The side comes from the returned "ShouldFront" extra, the bitmaps from CaptureActivity's
     * static fields and the result from the "dalravex.idcard.scanResult" extra; the front needs
     * both bitmap and result, the back only its bitmap.
     */
    private void getIDCardResult(int resultCode, Intent data) {
        Bundle bundle = data.getExtras();
        if (bundle != null) {

            boolean shouldFront = bundle.getBoolean("ShouldFront");
            if (shouldFront) {
                idCardFrontFullImage = CaptureActivity.IDCardFrontFullImage;
                mExidCardResultFront = (EXIDCardResult) bundle.getParcelable("dalravex.idcard.scanResult");
                if (idCardFrontFullImage != null && mExidCardResultFront != null) {
                    idCardImg.setImageBitmap(idCardFrontFullImage);
                    idCardDescTV.setBackgroundColor(getResources().getColor(R.color.kh_color_c20));
                    idCardDescTV.setTextColor(getResources().getColor(R.color.kh_sp_color_c1));
                    idCardDescTV.setText("身份证头像面识别成功");
                    frontSuccess = true;
                } else {
                    showToast("身份证正面识别失败，请再次上传");
                    frontSuccess = false;
                }
            } else {
                mExidCardResultBack = (EXIDCardResult) bundle.getParcelable("dalravex.idcard.scanResult");
                idCardBackFullImage = CaptureActivity.IDCardBackFullImage;
                if (idCardBackFullImage == null) {
                    showToast("身份证背面识别失败，请再次上传");
                    backSuccess = false;
                } else {
                    idCardBackImg.setImageBitmap(idCardBackFullImage);
                    idCardDescBackTV.setBackgroundColor(getResources().getColor(R.color.kh_color_c20));
                    idCardDescBackTV.setTextColor(getResources().getColor(R.color.kh_sp_color_c1));
                    idCardDescBackTV.setText("身份证国徽面识别成功");
                    backSuccess = true;
                }
            }
        }

    }

    @Override
    public void onIDPjotoCallBack(EXIDCardResult exidCardResult) {
        if (exidCardResult == null) {
            showToast("识别失败，请重新上传");
        } else {

            if (exidCardResult.type == 1) {
                mExidCardResultFront = exidCardResult;
                // The standardized card image stdCardIm is the one shown and later uploaded.
                idCardFrontFullImage = exidCardResult.stdCardIm;
                if (exidCardResult != null && idCardFrontFullImage != null) {
                    idCardImg.setImageBitmap(idCardFrontFullImage);
                    idCardDescTV.setBackgroundColor(getResources().getColor(R.color.kh_color_c20));
                    idCardDescTV.setTextColor(getResources().getColor(R.color.kh_sp_color_c1));
                    idCardDescTV.setText("身份证头像面识别成功");
                    frontSuccess = true;
                } else {
                    showToast("身份证正面识别失败，请再次上传");
                    frontSuccess = false;
                }

            } else if (exidCardResult.type == 2) {
                mExidCardResultBack = exidCardResult;
                idCardBackFullImage = exidCardResult.stdCardIm;
                if (exidCardResult != null && idCardBackFullImage != null) {
                    idCardBackImg.setImageBitmap(idCardBackFullImage);
                    idCardDescBackTV.setBackgroundColor(getResources().getColor(R.color.kh_color_c20));
                    idCardDescBackTV.setTextColor(getResources().getColor(R.color.kh_sp_color_c1));
                    idCardDescBackTV.setText("身份证国徽面识别成功");
                    backSuccess = true;
                } else {
                    showToast("身份证背面识别失败，请再次上传");
                    backSuccess = false;
                }
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 274 && grantResults.length > 0) {
            boolean isAllow = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (isAllow) {
                scanByCamera();
            } else {
                showToast("您已拒绝授予使用相机的权限，想要使用此功能请打开相机使用权限");
            }

        } else if (requestCode == 275 && grantResults.length > 0) {
            boolean isAllow = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (isAllow) {
                scanByPhoto();
            } else {
                showToast("您已拒绝授予使用相册的权限，想要使用此功能请打开相册使用权限");
            }

        }
    }

    /**
     * isFront goes to the scan screen as "ShouldFront" and comes back in the result extras, so
     * getIDCardResult knows which side it received.
     */
    private void scanByCamera() {
        Intent intent = new Intent(activity, CaptureActivity.class);
        intent.putExtra("ShouldFront", isFront);
        activity.startActivityForResult(intent, ActivityRequsetCode.MY_SCAN_REQUEST_CODE_ID);
    }

    /**
     * Each album pick builds a new DirectIDPhoto, which replaces the old one as the target of
     * onActivityResult.
     */
    private void scanByPhoto() {
        directIDPhoto = new DirectIDPhoto(activity);
        directIDPhoto.openPhoto();

    }
}
