/*
 * Uploads a bank deposit receipt: the user picks a bank from a spinner and an image, and submit
 * sends them with the bank data. onCreate binds the views and gets the token and user id from
 * setupToolbar's UserPrefs. If online, it requests the bank list, and UploadReceiptListCallback
 * receives this activity to fill banks and banksList. Listener objects handle the spinner, the
 * image area and the button. onActivityResult turns a picked PNG or JPEG into a Base64 JPEG string
 * in encodedImage, which submit sends with bankName, bankId, bankAccount and pos.
 */
package com.drarevel.mazaya.Activities.SystemService.SellerService;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.seller.ui.handlers.UploadReceiptClickListener;
import app.seller.ui.handlers.UploadReceiptHomeClickListener;
import app.seller.ui.handlers.UploadReceiptListCallback;
import app.seller.ui.handlers.UploadReceiptSaveCallback;
import app.seller.ui.handlers.UploadReceiptSpinnerListener;
import app.seller.ui.handlers.UploadReceiptUploadListener;
import app.network.ApiClient;
import app.helpers.DialogHelper;
import app.helpers.UserPrefs;
import app.model.bank.BankInfo;
import app.model.bank.Bank;
import common.util.AppUtils;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class UploadReceipt extends BaseActivity {

    public TextView titleToolbar;
    public Spinner bankSpinner;
    public LinearLayout backll, uploadll;
    public ImageView receiptImg, uploadImaged;
    public EditText ValueEd, orderNoEd, nameEd;
    public Button UploadBn;

    public String token, userId, bankName, bankId, bankAccount;

    public ArrayList<String> banks;
    //uploading image as base64
    public String encodedImage = "";
    /**
     * Set outside this class; submit sends it through String.valueOf, so the default 0 goes as
     * "0".
     */
    public int pos;
    public List<BankInfo> banksList;

    public UserPrefs userPrefs;
    public DialogHelper dialogHelper;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_reciept);

        bankSpinner = findViewById(R.id.spinnerBank);
        uploadImaged = findViewById(R.id.uploadImage);
        ValueEd = findViewById(R.id.value_receipt);
        UploadBn = findViewById(R.id.done_upload);
        titleToolbar = findViewById(R.id.titleToolbar);
        backll = (LinearLayout) findViewById(R.id.back);
        receiptImg = findViewById(R.id.imageReceipt);
        orderNoEd = findViewById(R.id.orderNo_receipt);
        nameEd = findViewById(R.id.name_receipt);
        uploadll = (LinearLayout) findViewById(R.id.upload);

        userPrefs = AppUtils.setupToolbar(UploadReceipt.this, R.string.upload_receipts, titleToolbar, UploadReceipt.this);

        token = userPrefs.getToken();
        userId = userPrefs.getUserId();

        if (AppUtils.isNetworkAvailable(this)) {

            dialogHelper = new DialogHelper(this);
            dialogHelper.showProgress(false);
            // The user identity is sent as a one-element list holding a Bank that carries only the
            // id and token, not as separate parameters.
            Bank bnk = new Bank();
            bnk.setId(userId);
            bnk.setToken(token);
            List<Bank> userInfoList = new ArrayList<>();
            userInfoList.add(bnk);
            ApiClient.getInstance().buildService()
                    .getBankList(userInfoList).enqueue(new UploadReceiptListCallback(UploadReceipt.this));

        } else
            AppUtils.showToast(this, R.string.notConnect_internet, this, 1);


        UploadBn.setOnClickListener(new UploadReceiptClickListener(this));
        backll.setOnClickListener(new UploadReceiptHomeClickListener(this));


        // onActivityResult below handles only request code 1, so whatever picker this listener
        // opens must use that code for its result to be read.
        uploadll.setOnClickListener(new UploadReceiptUploadListener(this));

        bankSpinner.setOnItemSelectedListener(new UploadReceiptSpinnerListener(this));

    }

    public final void submit() {

        // All values are read when submit runs; bankName, bankId and bankAccount are filled
        // outside this class.
        ApiClient.getInstance().buildService().saveDeposit(userId, token, bankName, bankId, encodedImage, bankAccount, String.valueOf(pos))
                .enqueue(new UploadReceiptSaveCallback(this));

    }

    /**
     * Only request code 1 with RESULT_OK and non-null data is handled; any other result leaves the
     * preview and encodedImage unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Bitmap bitmap = null;
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Uri selectedImage = data.getData();

                    // getType can return null for an unknown content type, which is treated as
                    // an empty type.
                    String x = getContentResolver().getType(selectedImage);
                    x = x == null ? "" : x.toLowerCase();
                    // The check is a substring match on the lowercase MIME type, so "image/png"
                    // and "image/jpeg" pass, while "image/gif" or an empty type shows the
                    // confirmImage toast.
                    if (x.contains("png") || x.contains("jpeg") || (x.contains("jpg"))) {

                        try {
                            // getBitmap is the only call here that throws IOException, so on
                            // failure neither the preview nor encodedImage changes.
                            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                            receiptImg.setVisibility(View.VISIBLE);
                            uploadImaged.setVisibility(View.GONE);
                            receiptImg.setImageBitmap(bitmap);

                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            // Every source format is re-encoded as JPEG at quality 100, so a PNG
                            // is sent as JPEG bytes and loses any transparency.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                            byte[] b = baos.toByteArray();
                            // Base64.DEFAULT wraps its output into lines, so the string sent
                            // contains line breaks.
                            encodedImage = Base64.encodeToString(b, Base64.DEFAULT);

                        } catch (IOException e) {
                            // The failure is only printed; the user sees no message and the
                            // earlier image, if any, stays selected.
                            e.printStackTrace();
                        }

                    } else
                        AppUtils.showToast(this, R.string.confirmImage, this, 1);

                }

            }
        }

    }
}
