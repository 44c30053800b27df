/*
 * Tests the profile screens, real-name identity, certificate photos, the picture album and the
 * photo viewer by driving real screens under Robolectric against the support class's server. The
 * nested provider stands in for the device's media store, so the album shows only the paths a test
 * adds to its static list. Each test logs in or launches a screen, then clicks through it with
 * small helpers. The click helper runs the main looper after each click. The row helper lays a
 * list out so its rows exist. The back helper hands a finished screen's result to its starter,
 * innermost screen first. Outcomes are read from views, toasts, shared preferences and the
 * server's user records.
 */
package com.brataro.community;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brataro.community.activity.AccountActivity;
import com.brataro.community.activity.AddDriveActivity;
import com.brataro.community.activity.AddEducationActivity;
import com.brataro.community.activity.AddGuaranteePhotoActivity;
import com.brataro.community.activity.AddHouseActivity;
import com.brataro.community.activity.AddOtherActivity;
import com.brataro.community.activity.AddPersonalIdActivity;
import com.brataro.community.activity.PayActivity;
import com.brataro.community.activity.PersonCenterActivity;
import com.brataro.community.photo.activity.ChoosePicActivity;
import com.brataro.community.photo.activity.ImageGridActivity;
import com.brataro.community.photo.activity.PhotoActivity;
import com.brataro.community.photo.activity.PhotoDetailsActivity;
import com.brataro.community.utils.FileUtil;
import com.brataro.community.utils.UIUtils;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Profile and avatar, real-name identity, certificates, album and photo viewer. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AppTestSupport {

    /** The device's media store: the pictures the album shows. */
    public static class Album extends ContentProvider {
        /**
         * Album rows in insertion order; static, so it is shared by every provider instance and by
         * the test, and outlives a test unless cleared.
         */
        static final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Ignores the uri, columns, selection and order asked for and always answers with two
         * columns, the file path and a bucket name that is the same for every row; an empty list
         * gives an empty cursor.
         */
        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME});
            for (String p : paths) {
                c.addRow(new Object[]{p, "Camera"});
            }
            return c;
        }

        /**
         * getType gives no type, and insert, delete and update change nothing and report no row,
         * so the album can only be read.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    @Before
    public void media() {
        // Cleared before every test because the static list would otherwise carry pictures over
        // from the previous test.
        Album.paths.clear();
        // Registered under the media store's authority, so the app's picture queries reach this
        // provider instead of the platform's.
        Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
        // each test is a fresh start of the app, with its own storage: the picture folders follow it
        String root = RuntimeEnvironment.getApplication().getExternalFilesDir(null).getPath();
        // FileUtil's folders are static fields; without resetting them they would still point into
        // the previous test's storage directory.
        FileUtil.PIC = root + "/pic";
        FileUtil.IMG = root + "/img";
    }

    /** A small JPEG on the device. */
    private static File photo(String name) throws Exception {
        // Written into the app's external files directory, which the media() setup also uses as
        // the root for the picture folders.
        File f = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        try (OutputStream out = new FileOutputStream(f)) {
            writePhoto(out);
        }
        return f;
    }

    private static void writePhoto(OutputStream out) {
        // A 64 by 48 bitmap filled with one opaque colour, compressed as JPEG at quality 90, gives
        // a small but decodable file.
        Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff3366cc);
        b.compress(Bitmap.CompressFormat.JPEG, 90, out);
    }

    /** The row's view (or its child with that id) of a list, laid out as on a phone screen. */
    private static View row(RecyclerView rv, int position, int id) {
        // Measuring and laying out at an exact 1080 by 1920 makes the RecyclerView bind its
        // visible rows; without a layout pass there is no view holder for the position and the
        // next line fails.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        // An id of 0 returns the whole row; any other id returns that child of the row.
        View v = rv.findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? v : v.findViewById(id);
    }

    /** Picks an option of the bottom chooser ("拍照" 0, "从手机相册选择" 1). */
    private static void choose(Activity a, int option) throws Exception {
        // Settles first so the chooser dialog fragment is attached and has its dialog before it is
        // looked up by tag.
        settle();
        DialogFragment d = (DialogFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("ChooseDialogFragment");
        click(row((RecyclerView) d.getDialog().findViewById(R.id.choose_options_rv), option, 0));
    }

    /** Hands the result of a finished screen back to the one that started it. */
    private static void back(Activity from, Activity done) {
        // Fails unless the finished screen has called finish; its own start intent is passed as
        // the request, so the receiving screen matches it to the request it made.
        assertTrue(done.isFinishing());
        Shadows.shadowOf(from).receiveResult(done.getIntent(), Shadows.shadowOf(done).getResultCode(), Shadows.shadowOf(done).getResultIntent());
    }

    /** Picks the first picture of the album from the single-pick grid, then crops it. */
    private static void pickAndCrop(Activity from) throws Exception {
        // Chooser, then grid: the album screen starts the grid, and the results travel back in
        // reverse, grid to album, then album to the starting screen, which then starts the
        // cropper.
        Activity album = next(from);
        Activity grid = next(album);
        click(row((RecyclerView) grid.findViewById(R.id.activity_pimage_grid_rv), 0, R.id.item_image_grid_iv));
        back(album, grid);
        back(from, album);
        crop(from);
    }

    private static void crop(Activity from) throws Exception {
        // The screen started after a pick must be the cropper; clicking button1 confirms the crop,
        // and its result goes back to the starter.
        Activity crop = next(from);
        assertEquals(CropImageActivity.class, crop.getClass());
        click(crop.findViewById(android.R.id.button1));
        back(from, crop);
    }

    /** Clicks as a finger would, and lets the screen take it in (a bound click ignores the next one until then). */
    private static void click(View v) {
        v.performClick();
        // Running the main looper delivers what the click posted, so a second click on the same
        // view is not swallowed.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits, while time goes by on the screen, until a loaded picture (no placeholder) shows in the view. */
    private static void waitShown(ImageView v) throws Exception {
        waitFor(() -> {
            // Each poll advances the clock by 50 ms so image loading can finish; placeholders are
            // not GlideDrawables, so only a loaded picture ends the wait.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return v.getDrawable() instanceof GlideDrawable;
        });
    }

    private static void clickText(View root, String text) {
        // Depth-first over the whole tree, clicking every TextView whose text matches exactly, not
        // just the first one.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            click(root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    private static Activity tab(Activity main, int tab) throws Exception {
        // Returns the same activity so a login can be chained straight into a tab.
        click(main.findViewById(tab));
        settle();
        return main;
    }

    @Test
    public void profileShowsIdentityAndNewAvatarFromCamera() throws Exception {
        // Logs in, opens the last tab, then the profile row, which starts PersonCenterActivity.
        Activity main = tab(loginAs("张伟", "abc12345"), R.id.main_tab_five);
        click(main.findViewById(R.id.info_layout));
        PersonCenterActivity pc = (PersonCenterActivity) next(main);
        settle();
        assertEquals("张伟", ((TextView) pc.findViewById(R.id.activity_personal_info_textView_name)).getText().toString());
        // The ID number is shown masked, with only its first six digits visible.
        assertEquals("110101 **** **** ****", ((TextView) pc.findViewById(R.id.textView_ids)).getText().toString());
        assertEquals("1990-03-07", ((TextView) pc.findViewById(R.id.activity_personal_info_textView_birthday)).getText().toString());
        assertEquals(pc.getString(R.string.personal_boy), ((TextView) pc.findViewById(R.id.textView_sex)).getText().toString());
        // each row's label names it
        int[][] labels = {{R.id.layout_portrait, R.string.personal_photo}, {R.id.activity_personal_info_linearLayout_number, R.string.phoneNumber},
                {R.id.layout_name, R.string.personal_name}, {R.id.layout_birthday, R.string.personal_birthday},
                {R.id.layout_sex, R.string.personal_sex}, {R.id.layout_ids, R.string.ID_card}};
        for (int[] row : labels) {
            // Each row's first text is its label resource justified to four characters by UIUtils,
            // so two-character labels get padded to the width of the longer ones.
            assertEquals(UIUtils.justifyString(pc.getString(row[1]), 4).toString(), texts(pc.findViewById(row[0])).get(0));
        }
        // sex and birthday are picked and saved
        click(pc.findViewById(R.id.layout_sex));
        // Option 1 of the sex picker is saved to the server as the female value; the test polls
        // the server record until it changes.
        DeviceTest.pick(1);
        waitFor(() -> "女".equals(server.user("registerPhone", "13800000001").getString("sex")));
        click(pc.findViewById(R.id.layout_birthday));
        DeviceTest.pick(-1);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The birthday picker's choice is today's date, and the server stores it as the date
        // followed by midnight time.
        waitFor(() -> (today + " 00:00:00").equals(server.user("registerPhone", "13800000001").getString("birthday")));

        click(pc.findViewById(R.id.layout_portrait));
        choose(pc, 0);
        // Option 0 of the chooser fires a camera capture intent instead of opening the album.
        Intent camera = Shadows.shadowOf(pc).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Plays the camera: the picture is written to the output uri the app put in the intent.
        try (OutputStream out = pc.getContentResolver().openOutputStream((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            writePhoto(out);
        }
        // The result carries no data intent, so the app must read the picture from the uri it
        // supplied.
        Shadows.shadowOf(pc).receiveResult(camera, Activity.RESULT_OK, null);
        // The cropper starts only after the picture has been handled, so the test waits for that
        // start before cropping.
        waitFor(() -> Shadows.shadowOf(pc).peekNextStartedActivity() != null);
        crop(pc);
        waitFor(() -> !MyApplication.getInstance().getBaseSharePreference().readAvatar().isEmpty());
        assertEquals(pc.getString(R.string.personal_change_success), lastToast());
        String avatar = MyApplication.getInstance().getBaseSharePreference().readAvatar();
        // The saved avatar path in preferences must equal the head picture path the server now
        // holds.
        assertEquals(avatar, server.user("registerPhone", "13800000001").getString("headPicPath"));
        waitShown((ImageView) pc.findViewById(R.id.circleImageView));
        Instrumentation ins = InstrumentationRegistry.getInstrumentation();
        // Pausing and resuming the main screen makes its avatar view load the new picture as well.
        ins.callActivityOnPause(main);
        ins.callActivityOnResume(main);
        waitShown((ImageView) main.findViewById(R.id.circleImageView));

        click(pc.findViewById(R.id.circleImageView));
        // Tapping the avatar opens the photo viewer on a single picture, counted as 1/1.
        Activity viewer = next(pc);
        assertEquals(PhotoActivity.class, viewer.getClass());
        assertEquals("1/1", ((TextView) viewer.findViewById(R.id.activity_photo_tv_title)).getText().toString());
    }

    @Test
    public void realNameSavedThenGateLetsThrough() throws Exception {
        Activity main = tab(loginAs("刘洋", "abc12345"), R.id.main_tab_one);
        // This user has no real-name record yet, so the account screen's button leads to the
        // identity form.
        click(main.findViewById(R.id.top_layout4));
        Activity account = next(main);
        assertEquals(AccountActivity.class, account.getClass());
        TextView into = account.findViewById(R.id.button_into);
        assertEquals("去实名以及身份证认证", into.getText().toString());
        click(into);
        Activity id = next(account);
        assertEquals(AddPersonalIdActivity.class, id.getClass());
        settle();
        // The form starts read-only; the title bar's edit text has to be clicked before the fields
        // are filled.
        clickText(id.findViewById(R.id.title_bar), "编辑");
        ((EditText) id.findViewById(R.id.name_id)).setText("刘洋");
        ((EditText) id.findViewById(R.id.card_edittext)).setText("110105199506121234");
        click(id.findViewById(R.id.activity_authentication_btn));
        waitFor(id::isFinishing);
        assertEquals("保存成功", lastToast());
        assertEquals("110105199506121234", server.user("registerPhone", "13800000005").getString("indentityCard"));
        // After saving, the server holds the card number and a real-name flag of "0", and the same
        // button now starts PayActivity.
        assertEquals("0", server.user("registerPhone", "13800000005").getString("realAuthFlag"));
        click(into);
        assertEquals(PayActivity.class.getName(), Shadows.shadowOf(account).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void realNameRefusals() throws Exception {
        loginAs("13800000004", "xyz67890");
        AddPersonalIdActivity id = launch(AddPersonalIdActivity.class, null);
        settle();
        EditText card = id.findViewById(R.id.card_edittext);
        EditText name = id.findViewById(R.id.name_id);
        // This number differs from the accepted one only in its last digit, so the last digit is
        // validated on the device and refused with a toast.
        card.setText("110105199506121235");
        click(id.findViewById(R.id.activity_authentication_btn));
        assertEquals("身份证信息填写有误!", lastToast());
        card.setText("110105199506121234");
        name.setText("");
        click(id.findViewById(R.id.activity_authentication_btn));
        assertEquals("请填写真实姓名!", lastToast());
        name.setText("王芳");
        // A valid card number that the server already holds for another user: the refusal comes
        // back from the server, so the test polls for the toast, and the form stays open.
        card.setText("110101199003077571");
        click(id.findViewById(R.id.activity_authentication_btn));
        waitFor(() -> "该身份证号已注册".equals(lastToast()));
        assertFalse(id.isFinishing());
    }

    @Test
    public void certificatePhotoFromAlbumIsCroppedAndShown() throws Exception {
        // One album picture, so the single-pick grid's first row is this file.
        Album.paths.add(photo("licence.jpg").getPath());
        Activity main = tab(loginAs("张伟", "abc12345"), R.id.main_tab_one);
        click(((ViewGroup) main.findViewById(R.id.parent_layout)).getChildAt(0));
        settle();
        ListView cards = main.findViewById(R.id.cardListView);
        // Position 1 of the certificate list is the driving licence; performItemClick with
        // position and id 1 opens its screen.
        assertEquals("驾驶证", texts(cards.getAdapter().getView(1, null, cards)).get(0));
        cards.performItemClick(null, 1, 1);
        Activity drive = next(main);
        assertEquals(AddDriveActivity.class, drive.getClass());
        click(drive.findViewById(R.id.img_front));
        choose(drive, 1);
        pickAndCrop(drive);
        waitShown((ImageView) drive.findViewById(R.id.img_front));

        // Position 4 opens the insurance policy screen; its start-date picker confirmed as shown
        // puts today's date on the screen.
        cards.performItemClick(null, 4, 4);
        Activity policy = next(main);
        click(policy.findViewById(R.id.layout_insurance_start));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(texts(policy.getWindow().getDecorView()).contains(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        // Adding a named certificate type through the input dialog extends the list to six
        // entries.
        click(main.findViewById(R.id.add_layout));
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.dialog_input)).setText("护照");
        click(add.findViewById(R.id.dialog_ok));
        assertEquals(6, cards.getAdapter().getCount());
        assertTrue(texts(launch(AddEducationActivity.class, null).getWindow().getDecorView()).contains("上传学历证书"));
        assertTrue(texts(launch(AddHouseActivity.class, null).getWindow().getDecorView()).contains("上传房产证"));
        assertTrue(texts(launch(AddGuaranteePhotoActivity.class, null).getWindow().getDecorView()).contains("上传保单"));
        // Confirming the other-certificate screen without a name is refused with a toast.
        Activity other = launch(AddOtherActivity.class, null);
        assertTrue(texts(other.getWindow().getDecorView()).contains("添加其它证件"));
        click(other.findViewById(R.id.sure_add_button));
        assertEquals("请输入证件名称!", lastToast());
    }

    /** The picture the server keeps under a certificate field of 李娜, or null. */
    private static Object certificate(String field) {
        // Null when the user has no certificates map at all, as well as when the field is absent
        // from it.
        Map<?, ?> certs = (Map<?, ?>) server.user("registerPhone", "13800000002").get("certificates");
        return certs == null ? null : certs.get(field);
    }

    @Test
    public void certificatePhotosAreUploaded() throws Exception {
        Album.paths.add(photo("card.jpg").getPath());
        loginAs("李娜", "abc12345");
        // an ID card side goes up once it is cropped
        AddPersonalIdActivity id = launch(AddPersonalIdActivity.class, null);
        // An ID card side is uploaded as soon as its crop returns, with no button press.
        click(id.findViewById(R.id.activity_authentication_iv_front));
        choose(id, 1);
        pickAndCrop(id);
        waitFor(() -> certificate("idCardFront") != null);
        // the property certificate's two sides go up with the button
        AddHouseActivity house = launch(AddHouseActivity.class, null);
        // Front then back: each side has its own chooser, pick and crop before the upload button
        // sends both.
        for (int side : new int[]{R.id.img_front, R.id.img_behind}) {
            click(house.findViewById(side));
            choose(house, 1);
            pickAndCrop(house);
        }
        click(house.findViewById(R.id.sure_upload));
        waitFor(() -> certificate("houseFront") != null && certificate("houseBehind") != null);
        // the policy picture goes up with the button, then the policy is saved
        AddGuaranteePhotoActivity policy = launch(AddGuaranteePhotoActivity.class, null);
        click(policy.findViewById(R.id.img_front));
        choose(policy, 1);
        pickAndCrop(policy);
        // The policy screen uploads its picture, saves the policy and then finishes itself.
        click(policy.findViewById(R.id.sure_upload));
        waitFor(policy::isFinishing);
        assertEquals("保存成功", lastToast());
        assertTrue(certificate("policyPic") != null);
        // none of them becomes the avatar
        assertEquals("", MyApplication.getInstance().getBaseSharePreference().readAvatar());
    }

    @Test
    public void albumPicksSeveralWithDetails() throws Exception {
        // Three album pictures in order a, b, c, so rows 0 to 2 of the grid are those files.
        for (String n : new String[]{"a.jpg", "b.jpg", "c.jpg"}) {
            Album.paths.add(photo(n).getPath());
        }
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ChoosePicActivity.class);
        // Multi-pick with an empty starting selection and at most two pictures.
        i.putExtra("isSingle", false);
        i.putExtra("drr", new ArrayList<String>());
        i.putExtra("size", 2);
        ChoosePicActivity album = launch(ChoosePicActivity.class, i);
        Activity grid = next(album);
        assertEquals(ImageGridActivity.class, grid.getClass());
        RecyclerView rv = grid.findViewById(R.id.activity_image_grid_rv);
        // The row's selection area toggles the pick without leaving the grid, and the done button
        // counts the picks.
        click(row(rv, 0, R.id.item_image_grid_rl));
        assertEquals("完成(1)", ((TextView) grid.findViewById(R.id.activity_image_grid_btn)).getText().toString());
        // The picture itself opens the details pager at that picture, the third of three.
        click(row(rv, 2, R.id.item_image_grid_iv));
        Activity details = next(grid);
        assertEquals(PhotoDetailsActivity.class, details.getClass());
        assertEquals("3/3", ((TextView) details.findViewById(R.id.activity_photo_details_tv_title)).getText().toString());
        click(details.findViewById(R.id.activity_photo_details_rl_select));
        assertEquals("完成(2)", ((TextView) details.findViewById(R.id.activity_photo_details_btn)).getText().toString());
        ((ViewPager) details.findViewById(R.id.activity_photo_details_vp)).setCurrentItem(1);
        // After moving the pager to the second picture, a third selection exceeds the limit of two
        // and is refused with a toast.
        click(details.findViewById(R.id.activity_photo_details_rl_select));
        assertEquals("最多选择2张图片！", lastToast());
        click(details.findViewById(R.id.activity_photo_details_btn));
        waitFor(details::isFinishing);
        // Results go back innermost first: details to grid, then grid to album.
        back(grid, details);
        back(album, grid);
        // The album answers with its own multi-pick result code and the chosen paths under "drr",
        // each a non-empty file.
        assertEquals(ChoosePicActivity.CHOOSEMULTIPHOTORESULT, Shadows.shadowOf(album).getResultCode());
        List<String> drr = (List<String>) Shadows.shadowOf(album).getResultIntent().getSerializableExtra("drr");
        assertEquals(2, drr.size());
        for (String p : drr) {
            assertTrue(new File(p).length() > 0);
        }
    }

    @Test
    public void albumConfirmsAPictureThatCannotBeRead() throws Exception {
        // The album row keeps this path while the file behind it is rewritten and deleted in each
        // round.
        Album.paths.add(photo("gone.jpg").getPath());
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ChoosePicActivity.class);
        i.putExtra("isSingle", false);
        i.putExtra("drr", new ArrayList<String>());
        i.putExtra("size", 2);
        // confirmed in the grid, then in the picture's details, after the file was deleted in the gallery
        for (int tile : new int[]{R.id.item_image_grid_rl, R.id.item_image_grid_iv}) {
            // Written again at the start of each round because the previous round deleted it.
            File gone = photo("gone.jpg");
            ChoosePicActivity album = launch(ChoosePicActivity.class, i);
            Activity grid = next(album);
            click(row((RecyclerView) grid.findViewById(R.id.activity_image_grid_rv), 0, tile));
            // The first round confirms from the grid's selection area; the second round opens the
            // details screen and confirms there.
            Activity done = tile == R.id.item_image_grid_rl ? grid : next(grid);
            // The file is deleted after it was picked but before the pick is confirmed.
            assertTrue(gone.delete());
            click(done.findViewById(done == grid ? R.id.activity_image_grid_btn : R.id.activity_photo_details_btn));
            waitFor(done::isFinishing);
            if (done != grid) {
                back(grid, done);
            }
            back(album, grid);
            // The deleted path is still returned as the single chosen picture.
            assertEquals(Arrays.asList(gone.getPath()), Shadows.shadowOf(album).getResultIntent().getSerializableExtra("drr"));
        }
    }

    @Test
    public void photoViewerDeletesPictures() throws Exception {
        File local = photo("x.jpg");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PhotoActivity.class);
        // Entries can be remote names or local paths; the viewer opens at index 1, shown one-based
        // as 2/3.
        i.putExtra("drr", new ArrayList<>(Arrays.asList("url:a.jpg", local.getPath(), "url:b.jpg")));
        i.putExtra("ID", 1);
        PhotoActivity viewer = launch(PhotoActivity.class, i);
        TextView title = viewer.findViewById(R.id.activity_photo_tv_title);
        assertEquals("2/3", title.getText().toString());
        // Deleting the current entry leaves two, and the title becomes 1/2.
        click(viewer.findViewById(R.id.activity_photo_iv_delete));
        assertEquals("1/2", title.getText().toString());
        click(viewer.findViewById(R.id.activity_photo_rl_back));
        // Going back answers with result code 102 and the remaining list, in the original order.
        assertEquals(102, Shadows.shadowOf(viewer).getResultCode());
        assertEquals(Arrays.asList("url:a.jpg", "url:b.jpg"), Shadows.shadowOf(viewer).getResultIntent().getSerializableExtra("drr"));
    }

    @Test
    public void deniedPermissionAndEmptyAlbum() throws Exception {
        loginAs("李娜", "abc12345");
        PersonCenterActivity pc = launch(PersonCenterActivity.class, null);
        // With the camera permission denied, tapping the portrait row asks for it before showing
        // the chooser.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        click(pc.findViewById(R.id.layout_portrait));
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(pc).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // The denial is delivered by hand, the way the system would answer the request.
        pc.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(pc.getString(R.string.no_photo_permission), lastToast());

        // Once the permission is granted, the album option is reached; with the provider's list
        // empty, the album screen shows a toast and finishes.
        grantPermissions();
        click(pc.findViewById(R.id.layout_portrait));
        choose(pc, 1);
        Activity album = next(pc);
        assertEquals("相册无照片", lastToast());
        assertTrue(album.isFinishing());
    }
}
