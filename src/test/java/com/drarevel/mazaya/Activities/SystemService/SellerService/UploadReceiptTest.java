/*
 * Uploads deposit receipts through UploadReceipt and checks what the backend stores and what
 * ViewReceipts lists. A test content provider, Gallery, registered under the GALLERY authority,
 * reports each file's MIME type from its name. pickPhoto registers real PNG bytes for a content
 * URI, clicks the upload area, checks the pick intent and feeds the URI back as the gallery's
 * result. deposit waits for the bank list, selects a bank, optionally picks a photo, fills the
 * fields and clicks upload. The tests cover two accepted deposits and the cases where no photo, or
 * a non-image file, is given.
 */
package com.drarevel.mazaya.Activities.SystemService.SellerService;

import static com.drarevel.mazaya.Activities.SystemService.Reports.ReportsHost.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.drarevel.mazaya.Activities.Home2;
import com.drarevel.mazaya.Activities.SystemService.Reports.ViewReceipts;
import com.drarevel.mazaya.AppHost;
import com.drarevel.mazaya.R;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.State;

/**
 * Job 18, upload a deposit receipt: its photo picked from the gallery, its bank, and the receipts
 * screen (the reports tab) that lists what was uploaded.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadReceiptTest {

    /**
     * Must be the same authority in setupContentProvider and in the content URIs that pickPhoto
     * builds, or the resolver would not find Gallery.
     */
    private static final String GALLERY = "com.drarevel.mazaya.test.gallery";

    /** The gallery's side of a pick: each photo's type by its name. */
    public static class Gallery extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Only the name's ending matters: "receipt.png" gives image/png, while "notes.txt" gives
         * text/plain and is refused as an image.
         */
        @Override public String getType(Uri uri) { return uri.getLastPathSegment().endsWith(".png") ? "image/png" : "text/plain"; }
        /**
         * Gallery serves no rows; the picked file's bytes come from the stream registered on the
         * shadow resolver.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        AppHost.start();
        AppHost.signIn();
        // Registered after start, so the provider exists before any screen resolves a gallery URI.
        Robolectric.setupContentProvider(Gallery.class, GALLERY);
    }

    /**
     * Opened without extras.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** Clicks the upload area and returns the gallery's pick of the named file. */
    private static void pickPhoto(UploadReceipt upload, String name) throws Exception {
        // A blank 40×20 image encoded as PNG, so that the screen has real image bytes to decode
        // and encode.
        BufferedImage img = new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        Uri uri = Uri.parse("content://" + GALLERY + "/" + name);
        // Opening this URI through the screen's resolver now yields the PNG bytes.
        shadowOf(upload.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        upload.uploadll.performClick();
        Intent pick = shadowOf(upload).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        // Delivers the result as if the gallery had returned the picked URI with RESULT_OK.
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
    }

    private static UploadReceipt deposit(int bank, String photo, String name, String value, String order) throws Exception {
        UploadReceipt upload = open(UploadReceipt.class);
        // The bank list arrives through a callback, so the spinner is selected only after it has
        // loaded.
        AppHost.until(() -> upload.banksList != null);
        upload.bankSpinner.setSelection(bank);
        // Idles the looper once, so the spinner's selection listener runs before the fields are
        // filled.
        AppHost.until(() -> true);
        // A null photo skips the pick, to test the missing-image case.
        if (photo != null) pickPhoto(upload, photo);
        upload.nameEd.setText(name);
        upload.ValueEd.setText(value);
        upload.orderNoEd.setText(order);
        upload.UploadBn.performClick();
        return upload;
    }

    @Test
    public void depositsAreUploadedWithTheirPhotoAndBankAndListed() throws Exception {
        ViewReceipts none = open(ViewReceipts.class);
        // Before any upload the list is empty, and the screen toasts noReceipt once its request
        // returns.
        AppHost.until(() -> none.getString(R.string.noReceipt).equals(ShadowToast.getTextOfLatestToast()));

        UploadReceipt first = deposit(1, "receipt.png", "Ahmed Hassan", "1500", "NBE-7781");
        assertEquals(View.VISIBLE, first.receiptImg.getVisibility());
        assertEquals(Home2.class.getName(), AppHost.started(first).getComponent().getClassName());
        UploadReceipt second = deposit(2, "slip.png", "Mona Ali", "250", "CIB-0042");
        assertEquals(Home2.class.getName(), AppHost.started(second).getComponent().getClassName());

        List<State.Record> records = Backend.state().records("deposit", "1001");
        Map<String, String> f = records.get(0).fields;
        assertEquals("1500", f.get("Amount"));
        assertEquals("Ahmed Hassan", f.get("Name"));
        assertEquals("NBE-7781", f.get("OrderNo"));
        // The stored bank id is not the spinner position: in the seeded list, position 1 is stored
        // as "2" and position 2 as "3".
        assertEquals("2", f.get("bankid"));
        assertEquals("3", records.get(1).fields.get("bankid"));
        // Photo holds a key into the backend's photo store, and the bytes stored under it must not
        // be empty.
        assertTrue(Backend.state().photos.get(f.get("Photo")).length > 0);

        List<String> rows = rows(open(ViewReceipts.class).receiptsList);
        assertEquals(2, rows.size());
        // Receipts are listed in upload order, so row 1 is the second deposit with its name, order
        // number and amount.
        assertTrue(rows.get(1), rows.get(1).contains("Mona Ali") && rows.get(1).contains("CIB-0042") && rows.get(1).contains("250"));
    }

    @Test
    public void aDepositNeedsAnImagePhoto() throws Exception {
        // Upload is clicked with no photo, so addimage is shown.
        UploadReceipt noPhoto = deposit(0, null, "Ahmed Hassan", "1500", "NBE-7781");
        assertEquals(noPhoto.getString(R.string.addimage), ShadowToast.getTextOfLatestToast());
        UploadReceipt text = open(UploadReceipt.class);
        // A text file is refused with confirmImage, no encoded image is kept, and nothing is
        // stored for either attempt.
        pickPhoto(text, "notes.txt");
        assertEquals(text.getString(R.string.confirmImage), ShadowToast.getTextOfLatestToast());
        assertEquals("", text.encodedImage);
        assertEquals(0, Backend.state().records("deposit", "1001").size());
    }
}
