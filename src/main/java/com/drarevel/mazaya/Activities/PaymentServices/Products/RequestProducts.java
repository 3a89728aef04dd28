/*
 * Shows the products the user can request and places an order for the one picked. onCreate reads
 * the token and user id from UserPrefs, then, if the network is up, asks the API for the product
 * list. RequestProductsCallback gets this activity and uses the static accessors to reach its
 * progress layout, dialog helper and list. showProducts binds whatever arrProducts holds, and a
 * pick in ProductAdapter calls back into onAmountClick, which sends the order with the same token
 * and user id.
 */
package com.drarevel.mazaya.Activities.PaymentServices.Products;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.main.core.adapters.ProductAdapter;
import app.products.callbacks.RequestProductsCallback;
import app.products.callbacks.RequestProductsHomeListener;
import app.products.callbacks.SendRequestCallback;
import app.helpers.DialogHelper;
import app.helpers.UserPrefs;
import app.network.ApiClient;
import common.util.AppUtils;
import product.Product;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

import java.util.ArrayList;

public class RequestProducts extends BaseActivity implements ProductAdapter.ProductSelectListener {

    public TextView tvToolbar;
    public LinearLayout backProducts;
    public RecyclerView recyclerProduct;
    public String userID, token;
    public DialogHelper dialogHelper;
    public LinearLayout progressProduct;
    public ArrayList<Product> arrProducts;
    public UserPrefs userPrefs;

    /**
     * The static accessors below hand the activity's fields to the callbacks in
     * app.products.callbacks, which receive this activity instance.
     */
    public static LinearLayout getProgressLayout(RequestProducts products) {
        return products.progressProduct;
    }

    public static void setProductList(RequestProducts products, ArrayList<Product> list) {
        products.arrProducts = list;
    }

    public static UserPrefs getRequestHelper(RequestProducts products) {
        return products.userPrefs;
    }

    public static DialogHelper getProgressDialog(RequestProducts products) {
        return products.dialogHelper;
    }

    /**
     * Builds a new adapter over the current arrProducts on each call, so it must run after
     * setProductList has stored the list; the list runs vertically and is not reversed.
     */
    public final void showProducts() {
        ProductAdapter adapter = new ProductAdapter(this, arrProducts);
        recyclerProduct.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerProduct.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_products);
        recyclerProduct = findViewById(R.id.recycleProduct);
        tvToolbar = findViewById(R.id.titleToolbar);
        backProducts = findViewById(R.id.back);
        progressProduct = findViewById(R.id.linProgressProduct);

        dialogHelper = new DialogHelper(RequestProducts.this);
        userPrefs = AppUtils.setupToolbar(RequestProducts.this, R.string.reqProduct, tvToolbar, this);
        // Both values are read once here and reused by every request from this screen, including
        // later orders from onAmountClick.
        token = userPrefs.getToken();//get token
        userID = userPrefs.getUserId();//get userID

        if (AppUtils.isNetworkAvailable(this))
            ApiClient.getInstance().buildService().getProducts(token, userID).enqueue(new RequestProductsCallback(this));
        else
            AppUtils.showToast(RequestProducts.this, R.string.notConnect_internet, this, 1);

        backProducts.setOnClickListener(new RequestProductsHomeListener(this));
    }


    @Override
    public void onAmountClick(String priceBank) {
        // A fresh DialogHelper replaces the one from onCreate before the progress shows, so
        // getProgressDialog hands SendRequestCallback this newest instance; priceBank is passed
        // through unchanged as the order value.
        if (AppUtils.isNetworkAvailable(this)) {
            dialogHelper = new DialogHelper(this);
            dialogHelper.showProgress(false);
            ApiClient.getInstance().buildService().orderProduct(token, userID, priceBank).enqueue(new SendRequestCallback(this));
        } else
            AppUtils.showToast(this, R.string.notConnect_internet, this, 1);
    }
}
