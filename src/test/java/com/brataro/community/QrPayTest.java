/*
 * Tests paying and receiving by QR code, the scanner, merchant collection and the camera
 * permission request, driving the real screens under Robolectric against the support class's
 * server. QR images shown by the app are decoded with zxing core. Codes are fed to the scanner
 * through its view or through a generated photo in the media store. Balances are read from the
 * server before and after each payment and compared with plus(), so tests do not depend on
 * starting amounts. The permission flow is played by answering the system's request-permissions
 * intent with the names and results the platform would send.
 */
package com.brataro.community;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brataro.community.activity.AffordMoneyActivity;
import com.brataro.community.activity.CompanyActivity;
import com.brataro.community.activity.CompanyDetailActivity;
import com.brataro.community.activity.MoneyPayActivity;
import com.brataro.community.activity.MoneySetActivity;
import com.brataro.community.activity.ObtainMoneyActivity;
import com.brataro.community.activity.PayResultActivity;
import com.brataro.community.activity.ScanActivity;
import com.brataro.community.activity.ScanResultActivity;
import com.brataro.community.fragment.thirdChild.MoneySetFragment;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.mylhyl.zxing.scanner.ScannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Pay and receive by QR code, scanning, merchant collection, the camera permission. */
@RunWith(RobolectricTestRunner.class)
public class QrPayTest extends AppTestSupport {

    /**
     * Both permissions are requested together, so answer() sends results for exactly these two, in
     * this order.
     */
    private static final String[] CAMERA = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static String amount(String phone) {
        return server.user("registerPhone", phone).getString("amount");
    }

    private static String plus(String a, int b) {
        // Exact decimal arithmetic, with the result fixed at two decimals: "100" plus -15 gives
        // "85.00". setScale without a rounding mode throws if the sum has more than two decimals.
        return new BigDecimal(a).add(BigDecimal.valueOf(b)).setScale(2).toPlainString();
    }

    private static void advance(long ms) throws Exception {
        // Moves the main looper's clock forward so delayed posts such as code renewals fire, then
        // settles what they started.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        settle();
    }

    private static List<String> screen(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** What a camera would read off the QR image shown in this view (decoded with zxing core). */
    private static String qr(Activity a, int id) throws Exception {
        // The view must hold a BitmapDrawable; other drawables make the cast fail.
        Bitmap code = ((BitmapDrawable) ((ImageView) a.findViewById(id)).getDrawable()).getBitmap();
        int w = code.getWidth(), h = code.getHeight();
        int[] pixels = new int[w * h];
        code.getPixels(pixels, 0, w, 0, 0, w, h);
        // PURE_BARCODE tells the reader the image is only the code, unrotated, so no search for
        // the code in a wider picture is done; an unreadable image throws instead of returning
        // text.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    private static void payPassword(String password) throws Exception {
        // The pay password is typed into the most recently shown dialog.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.dialog_input)).setText(password);
        d.findViewById(R.id.dialog_ok).performClick();
        settle();
    }

    /** The home screen's scan button, camera granted, opens the scanner. */
    private static ScanActivity openScanner(Activity main) throws Exception {
        // The camera must already be granted here; otherwise the click starts the permission
        // request instead of the scanner.
        main.findViewById(R.id.top_layout1).performClick();
        return (ScanActivity) next(main);
    }

    private static void scan(ScanActivity s, String text) throws Exception {
        // Fails the test unless the scanner view accepted the text as a read result.
        assertTrue(((ScannerView) s.findViewById(R.id.scanner_view)).deliverScanResult(text));
        settle();
    }

    /** Pays the amount shown (or types one) on the pay screen with the pay password; returns the result screen. */
    private static Activity pay(MoneyPayActivity pay, String money) throws Exception {
        // With null the amount already on the screen is kept, as for a code with a fixed amount.
        if (money != null) {
            ((EditText) pay.findViewById(R.id.money_edit)).setText(money);
        }
        pay.findViewById(R.id.next_step).performClick();
        payPassword("123456");
        // The pay screen finishes on success and starts the result screen, which next() returns.
        waitFor(() -> pay.isFinishing());
        return next(pay);
    }

    /** A photo of a QR code holding this text, in the device's album (the media store and its file). */
    private static void albumPhoto(String text) throws Exception {
        // A 300 by 300 module matrix; set cells become black pixels, clear cells white.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage img = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bytes);
        ContentResolver media = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues photo = new ContentValues();
        photo.put(MediaStore.Images.Media.DISPLAY_NAME, "qr.png");
        photo.put(MediaStore.Images.Media.SIZE, bytes.size());
        // Inserting a media store row and querying it back yields the file path assigned under the
        // DATA column; the picture bytes are then written to that path.
        try (Cursor c = media.query(media.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo), null, null, null, null)) {
            c.moveToFirst();
            File f = new File(c.getString(c.getColumnIndex(MediaStore.Images.Media.DATA)));
            // The assigned folder may not exist yet, so it is created before the write.
            f.getParentFile().mkdirs();
            Files.write(f.toPath(), bytes.toByteArray());
        }
    }

    @Test
    public void paymentCodeCarriesUserAndRenews() throws Exception {
        Activity main = loginAs("张伟", "abc12345");
        main.findViewById(R.id.top_layout2).performClick();
        AffordMoneyActivity code = (AffordMoneyActivity) next(main);
        ImageView image = code.findViewById(R.id.pay_qrcode);
        // The first drawable is kept to check by identity when the code is replaced. An id of 101
        // with random digits 7, 5 and 3 after its characters gives 170513, reversed 315071, which
        // matches the pattern before the 14 trailing digits.
        Drawable first = image.getDrawable();
        // the user id with a random digit after each character, reversed, then the time
        assertTrue(qr(code, R.id.pay_qrcode).matches("\\d1\\d0\\d1\\d{14}"));
        // 119 s keep the same image and one more second replaces it, so the code renews at 120 s,
        // with a new code of the same form.
        advance(119_000);
        assertSame(first, image.getDrawable());
        advance(1000);
        assertNotSame(first, image.getDrawable());
        assertTrue(qr(code, R.id.pay_qrcode).matches("\\d1\\d0\\d1\\d{14}"));
    }

    @Test
    public void receiveCodeWithAmountAndSaved() throws Exception {
        Activity main = loginAs("李娜", "abc12345");
        main.findViewById(R.id.top_layout3).performClick();
        ObtainMoneyActivity receive = (ObtainMoneyActivity) next(main);
        // A fresh receive code carries the phone and a zero amount as JSON.
        assertEquals("{\"tel\":\"13800000002\",\"money\":\"0\"}", qr(receive, R.id.harvest_qrcode));
        receive.findViewById(R.id.harvest_set).performClick();
        Intent setIntent = Shadows.shadowOf(receive).getNextStartedActivity();
        // The set-amount screen is launched from the exact intent the receive screen started, so
        // its result can be matched back to that request.
        MoneySetActivity set = launch(MoneySetActivity.class, setIntent);
        set.findViewById(R.id.next_step).performClick();
        // An empty amount is refused with the hint text as a toast.
        assertEquals(set.getString(R.string.input_money_hint), lastToast());
        ((EditText) set.findViewById(R.id.money_edit)).setText("50001");
        set.findViewById(R.id.next_step).performClick();
        // 50001 is over the single limit; the dialog states the maximum of 50000.00.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(set.getString(R.string.most_money) + "50000.00"));
        ((EditText) set.findViewById(R.id.money_edit)).setText("60");
        set.findViewById(R.id.next_step).performClick();
        assertTrue(set.isFinishing());
        Shadows.shadowOf(receive).receiveResult(setIntent, Shadows.shadowOf(set).getResultCode(), Shadows.shadowOf(set).getResultIntent());
        // After the result comes back, the amount is shown and encoded into the code.
        assertTrue(screen(receive).contains("¥ 60"));
        assertEquals("{\"tel\":\"13800000002\",\"money\":\"60\"}", qr(receive, R.id.harvest_qrcode));
        receive.findViewById(R.id.harvest_save).performClick();
        assertEquals(receive.getString(R.string.QR_haven_saved), lastToast());
        // Saving writes exactly one non-empty image into the camera folder of external storage.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera").listFiles();
        assertTrue(saved.length == 1 && saved[0].length() > 0);
        // the same amount screen as a fragment hands the amount to the fragment that opened it
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Opener opener = new Opener();
        MoneySetFragment fragment = MoneySetFragment.newInstance();
        // commitNow makes each step synchronous, so the opener exists before it becomes the target
        // and the form is in the view tree before the click.
        host.getSupportFragmentManager().beginTransaction().add(opener, "opener").commitNow();
        fragment.setTargetFragment(opener, 1);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ((EditText) host.findViewById(R.id.money_edit)).setText("70");
        host.findViewById(R.id.next_step).performClick();
        // The fragment version of the amount form answers through its target's onActivityResult
        // instead of an activity result.
        assertEquals("70", opener.money);
    }

    /** The fragment that opens the amount screen and takes its answer. */
    public static class Opener extends Fragment {
        /**
         * Null until a result arrives; a result with no data intent would fail here with a null
         * pointer.
         */
        String money;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            money = data.getStringExtra("money");
        }
    }

    @Test
    public void scanReceiveCodeWithFixedAmountPays() throws Exception {
        Activity main = loginAs("张伟", "abc12345");
        String payer = amount("13800000001"), payee = amount("13800000002");
        ScanActivity scanner = openScanner(main);
        // A receive code with a non-zero amount fixes the payment amount.
        scan(scanner, "{\"tel\":\"13800000002\",\"money\":\"15\"}");
        MoneyPayActivity pay = (MoneyPayActivity) next(scanner);
        settle();
        // The pay screen loads the payee's name from the server, so the test polls for it.
        waitFor(() -> screen(pay).contains("李娜"));
        EditText money = pay.findViewById(R.id.money_edit);
        assertEquals("15", money.getText().toString());
        // The fixed amount is filled in and cannot be edited.
        assertFalse(money.isEnabled());
        Activity result = pay(pay, null);
        assertEquals(PayResultActivity.class, result.getClass());
        assertTrue(screen(result).containsAll(Arrays.asList("付款成功", "15")));
        // Payer loses and payee gains exactly the code's amount.
        assertEquals(plus(payer, -15), amount("13800000001"));
        assertEquals(plus(payee, 15), amount("13800000002"));
    }

    @Test
    public void scanFromAlbumAndOtherTexts() throws Exception {
        Activity main = loginAs("张伟", "abc12345");
        String payer = amount("13800000001"), payee = amount("13800000002");
        // A zero amount in the code leaves the payer to type one.
        albumPhoto("{\"tel\":\"13800000002\",\"money\":\"0\"}");
        ScanActivity scanner = openScanner(main);
        scanner.findViewById(R.id.from_photo).performClick();
        Intent chooseIntent = Shadows.shadowOf(scanner).getNextStartedActivity();
        // The chooser and grid are launched by hand from the intents each screen started, and
        // their results are handed back in reverse order.
        Activity choose = launch(com.brataro.community.photo.activity.ChoosePicActivity.class, chooseIntent);
        Intent gridIntent = Shadows.shadowOf(choose).getNextStartedActivity();
        Activity grid = launch(com.brataro.community.photo.activity.PImageGridActivity.class, gridIntent);
        // Gives the grid 100 ms to load the media store picture before its tile is clicked.
        advance(100);
        grid.findViewById(R.id.item_image_grid_iv).performClick();
        Shadows.shadowOf(choose).receiveResult(gridIntent, Shadows.shadowOf(grid).getResultCode(), Shadows.shadowOf(grid).getResultIntent());
        Shadows.shadowOf(scanner).receiveResult(chooseIntent, Shadows.shadowOf(choose).getResultCode(), Shadows.shadowOf(choose).getResultIntent());
        MoneyPayActivity pay = (MoneyPayActivity) next(scanner);
        waitFor(() -> screen(pay).contains("李娜"));
        assertTrue(pay.findViewById(R.id.money_edit).isEnabled());
        pay.findViewById(R.id.next_step).performClick();
        assertEquals("请填写金额", lastToast());
        assertEquals(PayResultActivity.class, pay(pay, "20").getClass());
        assertEquals(plus(payer, -20), amount("13800000001"));
        assertEquals(plus(payee, 20), amount("13800000002"));
        // my own code, a web address, other text
        ScanActivity again = openScanner(main);
        // Scanning one's own receive code opens the pay screen, but paying is refused with a
        // toast.
        scan(again, "{\"tel\":\"13800000001\",\"money\":\"0\"}");
        MoneyPayActivity self = (MoneyPayActivity) next(again);
        ((EditText) self.findViewById(R.id.money_edit)).setText("1");
        self.findViewById(R.id.next_step).performClick();
        assertEquals("自己付给自己？", lastToast());
        ScanActivity third = openScanner(main);
        scan(third, "http://example.com/page");
        // A web address is handed to the system as a view intent, and the scanner stays open.
        Intent web = Shadows.shadowOf(third).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://example.com/page", web.getDataString());
        assertFalse(third.isFinishing());
        // The same scanner is given the next text only after 3 s of screen time.
        advance(3000);
        scan(third, "hello 123");
        // Any other text opens the result screen, whose copy button puts the text on the
        // clipboard.
        ScanResultActivity text = (ScanResultActivity) next(third);
        assertTrue(screen(text).contains("hello 123"));
        text.findViewById(R.id.cope_text).performClick();
        ClipboardManager cm = (ClipboardManager) text.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("hello 123", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void merchantCollectsByPaymentCode() throws Exception {
        Activity main = loginAs("张伟", "abc12345");
        main.findViewById(R.id.top_layout2).performClick();
        // The first user's payment code is read off the screen before the second user logs in as
        // the merchant.
        String code = qr(next(main), R.id.pay_qrcode);
        loginAs("李娜", "abc12345");
        String customer = amount("13800000001"), merchant = amount("13800000002");
        CompanyActivity company = launch(CompanyActivity.class, null);
        // The merchant screen shows the server balance after 1.5 s.
        advance(1500);
        assertEquals(merchant, ((TextView) company.findViewById(R.id.the_amount)).getText().toString());
        company.findViewById(R.id.go_scan).performClick();
        assertEquals("请填写金额", lastToast());
        ((EditText) company.findViewById(R.id.money_edit)).setText("60000");
        company.findViewById(R.id.go_scan).performClick();
        // 60000 is over the single limit of 50000.00 and is refused in a dialog before any scan.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("单笔最大额度50000.00"));
        ((EditText) company.findViewById(R.id.money_edit)).setText("30");
        company.findViewById(R.id.go_scan).performClick();
        ScanActivity scanner = (ScanActivity) next(company);
        // a text too short to be a payment code is not read, and the scanner stays
        scan(scanner, "hello");
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("未识别出二维码"));
        assertFalse(scanner.isFinishing());
        advance(3000);
        scan(scanner, code);
        // The detail screen is built from the scanner's started intent through a controller so
        // that it can be recreated below.
        ActivityController<CompanyDetailActivity> paid = Robolectric.buildActivity(CompanyDetailActivity.class,
                Shadows.shadowOf(scanner).getNextStartedActivity()).setup();
        CompanyDetailActivity detail = paid.get();
        waitFor(() -> screen(detail).contains("付款成功！"));
        assertTrue(screen(detail).contains("¥ 30"));
        // the result screen made again (the phone turned) does not collect again
        paid.recreate();
        settle();
        assertTrue(screen(paid.get()).contains("付款成功！"));
        assertEquals(plus(customer, -30), amount("13800000001"));
        assertEquals(plus(merchant, 30), amount("13800000002"));
        advance(1500);
        // After another 1.5 s the merchant screen shows the balance increased by 30.
        assertEquals(plus(merchant, 30), ((TextView) company.findViewById(R.id.the_amount)).getText().toString());
        // more than the customer holds is refused
        ((EditText) company.findViewById(R.id.money_edit)).setText("40000");
        company.findViewById(R.id.go_scan).performClick();
        ScanActivity second = (ScanActivity) next(company);
        // The same payment code with 40000, more than the customer holds, reaches the detail
        // screen, which reports failure, and the customer balance is unchanged.
        scan(second, code);
        CompanyDetailActivity refused = (CompanyDetailActivity) next(second);
        waitFor(() -> screen(refused).contains("付款失败！"));
        assertEquals(plus(customer, -30), amount("13800000001"));
    }

    /** The system's permission dialog answered by the user (refused, or granted). */
    private static void answer(Activity a, boolean grant) throws Exception {
        // A runtime request shows up as the platform's request-permissions intent started by the
        // activity.
        Intent dialog = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, dialog.getAction());
        if (grant) {
            // Granting in the shadow application first makes later permission checks agree with
            // the answer.
            grantPermissions();
        }
        int result = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        // The result extras use the platform's keys, with one result per requested permission;
        // both are given the same answer.
        Shadows.shadowOf(a).receiveResult(dialog, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", CAMERA)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result, result}));
        settle();
    }

    @Test
    public void cameraPermissionRefusedThenGranted() throws Exception {
        Activity main = loginAs("张伟", "abc12345");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(CAMERA);
        main.findViewById(R.id.top_layout1).performClick();
        answer(main, false);
        assertEquals(main.getString(R.string.no_photo_permission), lastToast());
        // After a refusal nothing else is started; the permission intent was already consumed by
        // answer().
        assertEquals(null, Shadows.shadowOf(main).getNextStartedActivity());
        main.findViewById(R.id.top_layout1).performClick();
        answer(main, true);
        Intent scan = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        // The home screen's scanner is started with the type "fragment"; the merchant's, below,
        // with "company".
        assertEquals("fragment", scan.getStringExtra("type"));
        // the merchant's scan button asks the same way
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(CAMERA);
        CompanyActivity company = launch(CompanyActivity.class, null);
        ((EditText) company.findViewById(R.id.money_edit)).setText("5");
        company.findViewById(R.id.go_scan).performClick();
        answer(company, false);
        // The merchant screen reports the refusal with its own toast text.
        assertEquals("权限未指定,打卡相机失败,请重试", lastToast());
        company.findViewById(R.id.go_scan).performClick();
        answer(company, true);
        assertEquals("company", Shadows.shadowOf(company).getNextStartedActivity().getStringExtra("type"));
    }
}
