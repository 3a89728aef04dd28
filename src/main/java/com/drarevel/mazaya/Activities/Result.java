/*
 * Shows a success message for a finished operation, chosen by the keyR string extra of the
 * launching intent. onCreate compares keyR against a chain of fixed codes, and several codes share
 * one message. Any code not listed falls to the final else, which shows the same general payment
 * text as the 13/34/27/78/79/77 group. The exit button's click is handled by ResultClickListener,
 * which receives the activity.
 */
package com.drarevel.mazaya.Activities;

import android.view.Window;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import app.ui.home.callbacks.ResultClickListener;

import com.drarevel.mazaya.R;

public class Result extends BaseActivity {
    public String resultKey, typeText;
    public int type;
    public Button exit;
    public TextView res;
    @Override
    public void onCreate( Bundle saved){
        // The no-title feature is requested before super.onCreate, so it is in place before the
        // base activity initialises.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(saved);
        setContentView(R.layout.activity_result);
        res = findViewById(R.id.result);
        exit = findViewById(R.id.exit);
        // get result code and set the value in text view as on operation value

        resultKey = getIntent().getStringExtra("keyR");



        // keyR is read with getStringExtra, so the sender must put it as a String; an int extra
        // under that name would read as null.
        if(resultKey.equals("1")){
            res.setText("تم الشحن بنجاح");

                // getIntExtra falls back to 0 when typeR is missing or was not stored as an int.
                type = getIntent().getIntExtra("typeR", 0);
                Log.e("*** typpe",""+type);





        }
        else if (resultKey.equals("2")){
            res.setText("تم ارسال كود الشحن بنجاح");
            type = getIntent().getIntExtra("typeR", 0);


        }
        else if (resultKey.equals("3")){
            res.setText("تم دفع فاتورة التليفون الارضي بنجاح");

        }

        else if (resultKey.equals("4")){
            res.setText("تم دفع فاتورة الانترنت بنجاح");
            // For key 4, typeR is read as a String, unlike keys 1 and 2, so the sender must use
            // the matching type for each key.
            typeText=getIntent().getStringExtra("typeR");

        }

        else if (resultKey.equals("5")){
            res.setText("تم دفع فاتورة اتصالات بنجاح");

        }
        else if (resultKey.equals("6")){
            res.setText("تم دفع فاتورة أورانج بنجاح");

        }

        else if (resultKey.equals("7")){
            res.setText("تم دفع فاتورة فودافون بنجاح");
        }

        else if (resultKey.equals("90")){
            res.setText("تم دفع فاتورة أتصالات بنجاح");



        }

        else if (resultKey.equals("15")){
            res.setText("تم دفع الفاتورة بنجاح");

        }

        else if (resultKey.equals("12")){
            res.setText("تم التحويل بنجاح");


        }
        else if (resultKey.equals("20")){
            res.setText("تم دفع الفاتورة بنجاح");

        }
        else if (resultKey.equals("21")){
            res.setText("تم شحن الجيجات بنجاح");


        }
        else if (resultKey.equals("25")){
            res.setText("تم دفع الفاتورة بنجاح");

        }

        else if (resultKey.equals("13")||resultKey.equals("34")||resultKey.equals("27")||resultKey.equals("78")||resultKey.equals("79")||resultKey.equals("77")){
            res.setText("تم الدفع بنجاح");

        }

        else if (resultKey.equals("125")||resultKey.equals("126")||resultKey.equals("127")){
            res.setText("تم دفع الفاتورة بنجاح");

        }
        else {
            res.setText("تم الدفع بنجاح");
        }



        exit.setOnClickListener(new ResultClickListener(this));
    }


}
