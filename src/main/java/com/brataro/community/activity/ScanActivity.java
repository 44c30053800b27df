/*
 * Scans QR codes with the camera, or decodes one from a picked image, and routes the decoded text
 * by the "type" extra sent by the caller. The live ScannerView callback set up in onCreate and the
 * image-decode callback in onActivityResult route text the same way. "addDevice" hands text
 * containing "IMEI" back to the caller, and "fragment" opens a payment screen for text containing
 * "tel". "company" splits the text into a 14-character time suffix and an encoded user id, which
 * getString decodes. In the first two modes, other text opens as a link when it contains "http"
 * and is otherwise shown in ScanResultActivity.
 */
package com.brataro.community.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.jaeger.library.StatusBarUtil;
import com.mylhyl.zxing.scanner.OnScannerCompletionListener;
import com.mylhyl.zxing.scanner.ScannerView;
import com.mylhyl.zxing.scanner.decode.QRDecode;
import com.brataro.community.R;
import com.brataro.community.base.BaseActivity;
import com.brataro.community.photo.activity.ChoosePicActivity;
import com.brataro.community.utils.UIUtils;
import com.brataro.community.utils.dialog.DialogUtil;

public class ScanActivity extends BaseActivity {


    private ScannerView mScannerView;
    /**
     * Holds the latest live scan result; it is set in the scanner callback and cleared by
     * resetStatusView on each resume.
     */
    private Result mLastResult;
    private ImageView left;
    private String type;//判断从什么地方进行的二维码扫描
    private TextView photo;
    private TextView tv;
    /**
     * Mirrors the torch state; it starts false, so the first tap turns the light on.
     */
    private boolean flag;
    /**
     * Read once from the launch intent and only forwarded to CompanyDetailActivity in the
     * "company" branch.
     */
    private String money;

    @Override
    public int getLayoutId() {
        // Returns the layout resource for this screen.
        return R.layout.activity_scan;
    }

    /**
     * Configures the scanner (beep, white prompt text, QR-only mode, no thumbnail, laser frame 40
     * dp from the top) before registering the completion listener, then wires the back, album and
     * torch buttons.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(ScanActivity.this, getResources().getColor(R.color.text_black_121212));
        type = getIntent().getStringExtra("type");
        money = getIntent().getStringExtra("money");
        left = (ImageView) findViewById(R.id.left_back_img);
        tv = (TextView) findViewById(R.id.toggle);
        mScannerView = (ScannerView) findViewById(R.id.scanner_view);
        photo = (TextView) findViewById(R.id.from_photo);
        mScannerView.setMediaResId(R.raw.weixin_beep);// 扫描成功的提示音
        mScannerView.setDrawText("将二维码放入框内", true);
        mScannerView.setDrawTextColor(Color.WHITE);
        mScannerView.setScanMode("QR_CODE");// 扫描类型：二维码
        mScannerView.isShowResThumbnail(false);// 是否显示扫描成功后的缩略图
        mScannerView.isScanFullScreen(false);
        mScannerView.isHideLaserFrame(false);
        mScannerView.setLaserLineResId(R.drawable.qrcode_scan_line);// 设置线条的资源文件
        mScannerView.setLaserMoveSpeed(4);// 线条移动速度
        mScannerView.setLaserFrameTopMargin(UIUtils.dp2px(40));
        mScannerView.setOnScannerCompletionListener(new OnScannerCompletionListener() {

            // Runs for every live scan. The preview restart is scheduled 3000 ms later before any
            // routing, so the camera resumes even when nothing was decoded or when this screen
            // stays open.
            @Override
            public void onScannerCompletion(Result rawResult, ParsedResult parsedResult, Bitmap barcode) {
                //扫码完成之后的回调
                mLastResult = rawResult;
                //扫码完成后，重新预览
                mScannerView.restartPreviewAfterDelay(3000);
                // A null rawResult means nothing was decoded; the dialog has a single confirm
                // button and no listener.
                if (rawResult == null) {
                    DialogUtil.showCustomDialog(ScanActivity.this, "未识别出二维码", "确认", null, null);
                    return;
                }
                if (type.equals("addDevice")) {
                    String result = rawResult.getText().toString().trim();
                    // The "IMEI" test runs first, so matching text is returned to the caller with
                    // result code 321 even if it also contains "http".
                    if (result.contains("IMEI")) {
                        Intent intent = new Intent();
                        intent.putExtra("result", result);
                        setResult(321, intent);
                        finish();
                    } else {
                        // Links open in an external viewer via ACTION_VIEW without finishing, so
                        // back returns to the scanner.
                        if (result.contains("http")) {
                            Uri uri = Uri.parse(result);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        } else {
                            // Any other text is shown as plain text in ScanResultActivity under
                            // the "jsonString" extra, and this screen closes.
                            Intent intent = new Intent(ScanActivity.this, ScanResultActivity.class);
                            intent.putExtra("jsonString", result);
                            startActivity(intent);
                            finish();
                        }
                    }
                } else if (type.equals("fragment")) {
                    String result = rawResult.getText().toString().trim();
                    // The "tel" check comes before "http", so a link whose text contains "tel"
                    // goes to MoneyPayActivity, not the browser.
                    if (result.contains("tel")) {
                        Intent intent = new Intent(ScanActivity.this, MoneyPayActivity.class);
                        intent.putExtra("jsonString", result);
                        startActivity(intent);
                        finish();
                    } else {
                        if (result.contains("http")) {
                            Uri uri = Uri.parse(result);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(ScanActivity.this, ScanResultActivity.class);
                            intent.putExtra("jsonString", result);
                            startActivity(intent);
                            finish();
                        }
                    }
                } else if (type.equals("company")) {
                    //末尾14位是时间，前面是编码后的用户id
                    String result = rawResult.getText().toString().trim();
                    // Text shorter than 14 characters cannot hold the time suffix and gets the
                    // same dialog; exactly 14 characters leaves an empty user id.
                    if (result.length() < 14) {
                        DialogUtil.showCustomDialog(ScanActivity.this, "未识别出二维码", "确认", null, null);
                        return;
                    }
                    // Example: for a 20-character text, time is characters 6 to 19 and userId is
                    // characters 0 to 5, which getString then decodes.
                    String time = result.substring(result.length() - 14);
                    String userId = result.substring(0, result.length() - 14);
                    // This branch does not finish, so back returns to the scanner, whose preview
                    // has already been scheduled to restart.
                    Intent intent = new Intent(ScanActivity.this, CompanyDetailActivity.class);
                    intent.putExtra("money", money);
                    intent.putExtra("flag", true);
                    intent.putExtra("time", time);
                    intent.putExtra("userId", getString(userId));
                    startActivity(intent);
                }
            }
        });
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for a single image with request code 0; the chosen path comes back in
                // onActivityResult.
                Intent intent = new Intent(ScanActivity.this, ChoosePicActivity.class);
                intent.putExtra("isSingle", true);
                startActivityForResult(intent, 0);

            }
        });
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap switches the light and the button's selected state together, then flips
                // flag to match.
                if (!flag) {
                    mScannerView.toggleLight(true);
                    tv.setSelected(true);
                } else {
                    mScannerView.toggleLight(false);
                    tv.setSelected(false);
                }
                flag = !flag;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code CHOOSESINGLEPHOTORESULT is handled. The picked image path is read from extra "uri", and
        // getExtras() is assumed to be non-null.
        if (resultCode == ChoosePicActivity.CHOOSESINGLEPHOTORESULT) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                String result = bundle.getString("uri");
                // Decodes the image at the returned path and routes the text exactly as the live
                // scanner does, except that no preview restart is scheduled and mLastResult is not
                // set; requestCode is not checked.
                QRDecode.decodeQR(result, new OnScannerCompletionListener() {
                    @Override
                    public void onScannerCompletion(Result rawResult, ParsedResult parsedResult, Bitmap barcode) {
                        if (rawResult == null) {
                            DialogUtil.showCustomDialog(ScanActivity.this, "未识别出二维码", "确认", null, null);
                            return;
                        }
                        if (type.equals("addDevice")) {
                            String result = rawResult.getText().toString().trim();
                            if (result.contains("IMEI")) {
                                Intent intent = new Intent();
                                intent.putExtra("result", result);
                                setResult(321, intent);
                                finish();
                            } else {
                                if (result.contains("http")) {
                                    Uri uri = Uri.parse(result);
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(ScanActivity.this, ScanResultActivity.class);
                                    intent.putExtra("jsonString", result);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        } else if (type.equals("fragment")) {
                            String result = rawResult.getText().toString().trim();
                            if (result.contains("tel")) {
                                Intent intent = new Intent(ScanActivity.this, MoneyPayActivity.class);
                                intent.putExtra("jsonString", result);
                                startActivity(intent);
                                finish();
                            } else {
                                if (result.contains("http")) {
                                    Uri uri = Uri.parse(result);
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(ScanActivity.this, ScanResultActivity.class);
                                    intent.putExtra("jsonString", result);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        } else if (type.equals("company")) {
                            //末尾14位是时间，前面是编码后的用户id
                            String result = rawResult.getText().toString().trim();
                            if (result.length() < 14) {
                                DialogUtil.showCustomDialog(ScanActivity.this, "未识别出二维码", "确认", null, null);
                                return;
                            }
                            String time = result.substring(result.length() - 14);
                            String userId = result.substring(0, result.length() - 14);
                            Intent intent = new Intent(ScanActivity.this, CompanyDetailActivity.class);
                            intent.putExtra("money", money);
                            intent.putExtra("flag", true);
                            intent.putExtra("time", time);
                            intent.putExtra("userId", getString(userId));
                            startActivity(intent);
                        }
                    }
                });

            }

        }
    }

    //    解码用户id：倒序后取偶数位字符
    private String getString(String s) {
        // Example: "a1b2c3" reverses to "3c2b1a"; length 6 runs i from 0 to 2, taking indices 0, 2
        // and 4, which gives "321". With odd length, "abcde" reverses to "edcba" and only indices
        // 0 and 2 are taken, giving "ec", so the original first character is dropped.
        StringBuffer stringBuffer = new StringBuffer(s);
        String reverseString = stringBuffer.reverse().toString();
        int length = reverseString.length();
        StringBuilder build = new StringBuilder();
        for (int i = 0; i < length / 2; i++) {
            build.append(reverseString.charAt(i * 2));
        }
        return build.toString().trim();
    }

    /**
     * Resumes the scanner's camera and clears any recorded result before the base class resume.
     */
    @Override
    public void onResume() {
        mScannerView.onResume();
        resetStatusView();
        super.onResume();
    }

    @Override
    public void onPause() {
        // Pauses the scanner's camera use before the activity pauses; onResume reverses this.
        mScannerView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // If a scan is still recorded, a zero-delay preview restart runs after super.onDestroy and
        // the record is cleared.
        super.onDestroy();
        if (mLastResult != null) {
            restartPreviewAfterDelay(0L);
        }
    }

    /**
     * Restarts the preview after delayMS milliseconds and clears mLastResult; onDestroy is its
     * only caller, passing 0.
     */
    private void restartPreviewAfterDelay(long delayMS) {
        mScannerView.restartPreviewAfterDelay(delayMS);
        resetStatusView();
    }

    private void resetStatusView() {
        mLastResult = null;
    }
}
