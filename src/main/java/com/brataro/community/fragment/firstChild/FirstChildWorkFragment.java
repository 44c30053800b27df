/*
 * Work-attendance screen that shows today's date and a QR code built from a fixed text string.
 * initData() sets that string, encodes it into a bitmap shown in the image view, and formats the
 * current date. Clicking the record entry opens WorkActivity.
 */
package com.brataro.community.fragment.firstChild;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.client.result.ParsedResultType;
import com.mylhyl.zxing.scanner.encode.QREncode;
import com.brataro.community.R;
import com.brataro.community.activity.WorkActivity;
import com.brataro.community.base.BaseFragment;
import com.brataro.community.utils.DateMethod;

public class FirstChildWorkFragment extends BaseFragment {


    @BindView(R.id.work_date)
    TextView workDate;
    @BindView(R.id.work_time)
    TextView workTime;
    @BindView(R.id.the_qrcode)
    ImageView theQrcode;
    @BindView(R.id.work_recode)
    TextView workRecode;
    @BindView(R.id.work_help)
    TextView workHelp;


    public static FirstChildWorkFragment newInstance() {
        FirstChildWorkFragment fragment = new FirstChildWorkFragment();
        return fragment;
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_first_child_work;
    }


    /**
     * Text encoded into the QR code. It is assigned in initData before setQRcode() reads it, and
     * that order is required.
     */
    private String codeUrl;

    @Override
    protected void initData() {
        super.initData();
        codeUrl = "示例集团-中国物联网合作组织成立三周年暨产品生产销售工作会议";

        setQRcode();

        // The pattern gives year, month and day separated by dots, using four, two and two digits.
        workDate.setText(DateMethod.getSystemTime("yyyy.MM.dd"));
    }

    /**
     * Kept in a field so the encoded image stays referenced along with the fragment.
     */
    private Bitmap bitmap;

    private void setQRcode() {

        // Encodes codeUrl as plain text, drawn in the app's black colour with no quiet-zone margin
        // around the code.
        bitmap = new QREncode.Builder(getActivity())
                .setColor(getActivity().getResources().getColor(R.color.black))
                .setParsedResultType(ParsedResultType.TEXT)
                .setContents(codeUrl)
                .setMargin(0)
                .build().encodeAsBitmap();
        theQrcode.setImageBitmap(bitmap);
    }


    /**
     * Both ids are routed here by the view binding, and the branch is picked by the clicked view's
     * id.
     */
    @OnClick({R.id.work_recode, R.id.work_help})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.work_recode:
                startActivity(WorkActivity.class);
                break;
            case R.id.work_help:
                break;
        }
    }
}
