/*
 * Shows a single WebFragment for the url extra, placed in the realcontent container of the main
 * tab layout.
 */
package com.coloros.yoli.maintab.ui;

import android.os.Bundle;
import android.view.Window;

import com.coloros.yoli.R;

public class SimpleWebviewActivity extends BaseActivity {

    private static final String TAG = "SimpleWebviewActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, as window features require.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main_tab);
        showWebFragment();
    }

    private void showWebFragment(){
        // A missing url extra yields null, which is passed on unchanged in the fragment's
        // arguments.
        String url = getIntent().getStringExtra("url");
        WebFragment webFragment = new WebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url",url);
        webFragment.setArguments(bundle);
        // commitAllowingStateLoss does not throw if the activity state was already saved;
        // realcontent and the fragment are passed to the transaction's b.
        getSupportFragmentManager().beginTransaction().b(R.id.realcontent,webFragment).commitAllowingStateLoss();
    }
}
