/*
 * Checks Orange Money wallet activation with real image handling. NATIVE graphics mode and the
 * GalleryImages shadow make picked pictures decode from the bytes the test registers, and the
 * Gallery provider reports each picture's MIME type. photo builds a coloured bitmap, compresses it
 * and registers it under a new content Uri; pick answers the screen's ACTION_PICK request with
 * that Uri; open fills the text fields on the screen that the category row starts. The first test
 * activates two wallets and checks the saved record, that both attachments arrive as JPEG at their
 * original size, and the receipt; the second test checks that a non-image type or a missing photo
 * sends nothing.
 */
package com.drarevel.mazaya.Activities.PaymentServices.FinancialTransaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.drarevel.mazaya.AppHost;
import com.drarevel.mazaya.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.State;

/**
 * Orange Money wallet activation: the row opens ActiveOrangeMoney; phone, name, national id and
 * the customer's two photos picked from the gallery are sent, the receipt printed, Result opened.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ActiveOrangeMoneyTest.GalleryImages.class)
public class ActiveOrangeMoneyTest {

    /**
     * Reads the picked picture as the platform does (Robolectric's own MediaStore shadow answers
     * a blank 100x100 bitmap whatever the Uri holds).
     */
    @Implements(MediaStore.Images.Media.class)
    public static class GalleryImages {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            // The stream is closed after decoding; bytes that BitmapFactory cannot decode give a
            // null bitmap.
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    /** The gallery's provider: answers the type of each picture it was given. */
    public static class Gallery extends ContentProvider {
        /**
         * The map is static and shared across tests with no entries removed, but each test
         * instance restarts nextPhoto at 1, so the same Uris come back and put replaces the
         * earlier type.
         */
        static final Map<Uri, String> TYPES = new HashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            // A Uri that photo never registered has no entry, so its type is null.
            return TYPES.get(uri);
        }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // Queries, inserts, deletes and updates give null or 0; the tests rely on the type
            // lookups and on the streams registered in photo.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues v) {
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

    /**
     * JUnit makes a new instance for each test, so the counter starts at 1 in every test; it gives
     * each picture its own Uri and colour.
     */
    private int nextPhoto = 1;

    @Before
    public void setUp() {
        AppHost.start();
        AppHost.signIn();
        Robolectric.setupContentProvider(Gallery.class, "media");
    }

    /** A picture of the given size and type in the gallery, as its content Uri. */
    private Uri photo(int width, int height, String type) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The blue channel grows with the counter (10 for the first picture, 20 for the second),
        // so no two pictures in a test are identical.
        bitmap.eraseColor(Color.rgb(200, 90, 10 * nextPhoto));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Any type other than "image/png" is compressed as JPEG, including "application/pdf". The
        // PDF-typed file in the second test is really a JPEG, so its rejection can only come from
        // the reported type.
        bitmap.compress(type.equals("image/png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, bytes);
        // The post-increment builds the Uri from the current number, then advances it for the next
        // picture.
        Uri uri = Uri.parse("content://media/external/images/media/" + nextPhoto++);
        Gallery.TYPES.put(uri, type);
        // Registering the bytes lets resolver.openInputStream in GalleryImages return exactly this
        // picture.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(bytes.toByteArray()));
        return uri;
    }

    /** Taps an upload image and answers the gallery request it starts with the picture. */
    private static void pick(ActiveOrangeMoney screen, int upload, Uri picture) {
        screen.findViewById(upload).performClick();
        // Peeking leaves the request queued; after the result is delivered, the request is taken
        // off the queue and compared with the one peeked.
        Intent request = shadowOf(screen).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, request.getAction());
        // receiveResult delivers the picked Uri as the result data, as the gallery would.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().setData(picture));
        // Draining the request keeps the queue empty, so AppHost.started later sees the screen's
        // next activity.
        assertEquals(request, shadowOf(screen).getNextStartedActivity());
    }

    private static ActiveOrangeMoney open(String phone, String name, String nationalId) {
        ActiveOrangeMoney screen = Robolectric.buildActivity(ActiveOrangeMoney.class,
                FinanceCategory.tap(R.id.active_orangeMoney)).setup().get();
        ((EditText) screen.findViewById(R.id.phone_orange)).setText(phone);
        ((EditText) screen.findViewById(R.id.name_orange)).setText(name);
        ((EditText) screen.findViewById(R.id.nationalID_orange)).setText(nationalId);
        return screen;
    }

    private static int[] jpegSize(String base64) {
        // The MIME decoder accepts Base64 text that is split by line breaks.
        byte[] bytes = Base64.getMimeDecoder().decode(base64);
        // The first two bytes must be the JPEG start marker 0xFFD8; masking with 0xFF turns the
        // signed bytes into 0 to 255 before they are combined.
        assertEquals(0xFFD8, ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF));
        Bitmap decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // Width and height are returned as an array, so Arrays.toString gives text such as "[40,
        // 30]".
        return new int[]{decoded.getWidth(), decoded.getHeight()};
    }

    @Test
    public void twoCustomersWalletsAreActivatedWithTheirPhotos() {
        // One case picks PNG pictures and the other JPEG pictures; both are expected to be sent as
        // JPEG.
        String[][] cases = {{"01277001122", "Nadia Hamdy", "28805051234567", "image/png"},
                {"01288003344", "Walid Saber", "29109091234560", "image/jpeg"}};
        for (String[] c : cases) {
            // The printer is cleared for each case, so the receipt check sees only this
            // activation.
            FinanceCategory.clearPrinted();
            ActiveOrangeMoney screen = open(c[0], c[1], c[2]);
            pick(screen, R.id.upload1, photo(40, 30, c[3]));
            pick(screen, R.id.upload2, photo(24, 36, c[3]));
            // The second preview is expected to be visible once both pictures are accepted.
            assertEquals(View.VISIBLE, screen.userImage2.getVisibility());
            screen.activateButton.performClick();
            assertEquals("77", AppHost.started(screen).getStringExtra("keyR"));
            List<State.Record> records = Backend.state().records("orangemoney", "1001");
            // The last record of account 1001 is taken as the one this activation just added.
            Map<String, String> sent = records.get(records.size() - 1).fields;
            assertEquals(Arrays.asList(c[0], c[1], c[2]),
                    Arrays.asList(sent.get("Mobile"), sent.get("CustomerName"), sent.get("NationalNumber")));
            // The 40x30 and 24x36 pictures must keep their sizes, so the app must not scale or
            // rotate them.
            assertEquals("[40, 30]", Arrays.toString(jpegSize(sent.get("FirstAttachment"))));
            assertEquals("[24, 36]", Arrays.toString(jpegSize(sent.get("SecondAttachment"))));
            String printed = FinanceCategory.printed();
            assertTrue(printed, printed.contains(c[0]) && printed.contains(c[2])
                    && printed.contains(" رقم العملية : " + records.get(records.size() - 1).id));
        }
    }

    @Test
    public void aDocumentOrAMissingPhotoSendsNothing() {
        int count = Backend.state().records("orangemoney", "1001").size();
        ActiveOrangeMoney screen = open("01277001122", "Nadia Hamdy", "28805051234567");
        pick(screen, R.id.upload1, photo(40, 30, "image/jpeg"));
        // Here the second picture has a document type, which must be refused with the confirmImage
        // toast.
        pick(screen, R.id.upload2, photo(10, 10, "application/pdf"));
        assertEquals(screen.getString(R.string.confirmImage), ShadowToast.getTextOfLatestToast());
        // The upload button for the second picture stays visible because that picture was not
        // accepted.
        assertEquals(View.VISIBLE, screen.uploadImage2.getVisibility());
        screen.activateButton.performClick();
        assertEquals(screen.getString(R.string.add_twoImage), ShadowToast.getTextOfLatestToast());
        // With one photo the activation only toasts, and the record count of account 1001 stays
        // the same.
        assertEquals(count, Backend.state().records("orangemoney", "1001").size());
    }
}
