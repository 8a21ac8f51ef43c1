/*
 * Tests the camera picture screen against a BackendServer started before each test and stopped
 * after. A test stores JPEG pictures for cam1 in the server, opens CamPicsActivity with the camera
 * and request parameters in its Intent, waits until the pager holds the expected number of pages,
 * then drives the title bar's action list or pull-to-refresh and checks the server's pictures, the
 * gallery inserts and the dialogs.
 */
package com.jalriro.app.campics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalriro.camtalk.Backend;
import com.jalriro.camtalk.R;

import java.io.ByteArrayOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.BackendServer;
import unnamed.AppObject;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * A camera's pictures, as the chat opens them, with pictures that the stand-in holds.
 */
@RunWith(RobolectricTestRunner.class)
public class CamPicsTest {
    /**
     * Passed as the "requestParams" extra: a JSON string naming the player's udid and the camera
     * item cam1.
     */
    static final String PARAMS = "{\"player\":{\"udid\":\"me\"},\"item\":{\"type\":\"cam\",\"uuid\":\"cam1\"}}";

    BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    private static byte[] jpeg() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Encodes a blank 64 by 48 bitmap, so the server has a real JPEG to serve.
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    private CamPicsActivity open(String devicePic) {
        Intent intent = new Intent().putExtra("aoCamera", new AppObject("cam1", "Door", "cam", "jalriro"))
                .putExtra("requestParams", PARAMS);
        // The picture to start at is optional; its id is what addPicture returned.
        if (devicePic != null) intent.putExtra("aoDevicePic", new AppObject(devicePic, "Door", "Pic", "jalriro"));
        return Robolectric.buildActivity(CamPicsActivity.class, intent).setup().get();
    }

    private static ViewPager pager(CamPicsActivity pics, int pages) {
        ViewPager pager = (ViewPager) pics.findViewById(R.id.view_pager);
        // Waiting on the child count too ensures a page view exists before callers look inside
        // one.
        Backend.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == pages && pager.getChildCount() > 0);
        return pager;
    }

    private static View page(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The pager keeps neighbouring pages attached, so the current one is picked by its "n
            // / total" label, with n one more than the zero-based current item.
            if (pager.getAdapter().isViewFromObject(page, page)
                    && ((TextView) page.findViewById(R.id.camPicCount)).getText().toString().startsWith((pager.getCurrentItem() + 1) + " /")) {
                return page;
            }
        }
        throw new AssertionError("no current page");
    }

    private static void action(CamPicsActivity pics, int item) {
        pics.findViewById(R.id.titlebar_right).performClick();
        // Clicks the given item of the newest dialog, the list the title bar button opens; the
        // tests expect item 0 to save and item 1 to delete.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    @Test
    public void showsThePicturesFromThePictureOfTheChatOn() {
        server.addPicture("cam1", "dev9", "Door", jpeg());
        String second = server.addPicture("cam1", "dev9", "Door", jpeg());
        server.addPicture("cam1", "dev9", "Door", jpeg());
        ViewPager pager = pager(open(second), 3);
        // Opening at the second of three pictures puts the pager at index 1 and the label at "2 /
        // 3".
        assertEquals(1, pager.getCurrentItem());
        View page = page(pager);
        assertEquals("2 / 3", ((TextView) page.findViewById(R.id.camPicCount)).getText().toString());
        ImageView image = (ImageView) page.findViewById(R.id.camPicImage);
        Backend.waitFor(() -> image.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.camPicStatus).getVisibility());
    }

    @Test
    public void deletesThePictureAtTheBackEndAndSavesOneToTheGallery() {
        server.addPicture("cam1", "dev9", "Door", jpeg());
        server.addPicture("cam1", "dev9", "Door", jpeg());
        server.addPicture("cam1", "dev9", "Door", jpeg());
        CamPicsActivity pics = open(null);
        pager(pics, 3);
        action(pics, 1);
        Backend.waitFor(() -> server.pictures("cam1").size() == 2);
        pager(pics, 2);

        action(pics, 0);
        // A save shows up as one insert statement on the shadow content resolver.
        Backend.waitFor(() -> shadowOf(pics.getContentResolver()).getInsertStatements().size() == 1);
    }

    @Test
    public void pullingReloadsTheList() throws Exception {
        server.addPicture("cam1", "dev9", "Door", jpeg());
        CamPicsActivity pics = open(null);
        pager(pics, 1);
        server.addPicture("cam1", "dev9", "Door", jpeg());
        // Backend.pull triggers the refresh on the PtrFrameLayout; the picture added after the
        // first load must then appear as a second page.
        Backend.pull((PtrFrameLayout) pics.findViewById(R.id.ptr_frame));
        pager(pics, 2);
    }

    @Test
    public void aPictureThatCannotBeFetchedSaysSo() {
        // An empty byte array cannot decode as an image, so this page should end with the
        // campic_failed status text.
        server.addPicture("cam1", "dev9", "Door", new byte[0]);
        View page = page(pager(open(null), 1));
        TextView status = (TextView) page.findViewById(R.id.camPicStatus);
        Backend.waitFor(() -> status.getText().toString().equals(status.getContext().getString(R.string.campic_failed)));
    }

    @Test
    public void aCameraWithoutPicturesSaysSoAndConfirmCloses() {
        CamPicsActivity pics = open(null);
        String noPictures = pics.getString(R.string.campics_no_pic);
        // The dialog is kept so its positive button can still be clicked after the action list has
        // opened over it.
        Backend.waitFor(() -> noPictures.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // with no list there is nothing to save or delete
        action(pics, 0);
        action(pics, 1);
        assertTrue(shadowOf(pics.getContentResolver()).getInsertStatements().isEmpty());
        // Confirming the no-pictures dialog finishes the activity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.waitFor(() -> pics.isFinishing());
    }

    @Test
    public void withTheBackEndDownTheLastListShows() {
        server.addPicture("cam1", "dev9", "Door", jpeg());
        server.addPicture("cam1", "dev9", "Door", jpeg());
        CamPicsActivity pics = open(null);
        pager(pics, 2);
        Backend.stop();
        // With the server stopped item 2 is chosen; reset clears that list so the null check below
        // shows no other dialog appeared, while the two pages stay.
        action(pics, 2);
        ShadowAlertDialog.reset();
        ViewPager pager = (ViewPager) pics.findViewById(R.id.view_pager);
        Backend.waitFor(() -> !Backend.busy());
        assertEquals(2, pager.getAdapter().getCount());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // a delete that fails can be tried again
        action(pics, 1);
        String failed = pics.getString(R.string.pic_delete_failed);
        Backend.waitFor(() -> failed.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        assertEquals(View.VISIBLE, ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
    }
}
