// Stand-in for the mylhyl zxing scanner's result listener (com.mylhyl.zxing.scanner.OnScannerCompletionListener), written from the app's calls.
package com.mylhyl.zxing.scanner;

import android.graphics.Bitmap;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;

/**
 * 扫码或解码结束，在主线程回调。没有识别出码时 rawResult 与 parsedResult 为 null。
 */
public interface OnScannerCompletionListener {
    void onScannerCompletion(Result rawResult, ParsedResult parsedResult, Bitmap barcode);
}
