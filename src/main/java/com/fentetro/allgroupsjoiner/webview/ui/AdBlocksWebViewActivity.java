/*
 * Opens a single URL in an in-app WebView under a bar tinted with the caller's colour, and closes
 * when the back icon is tapped. Callers go through startWebView, which puts the url and colour
 * into intent extras. onCreate reads them back, so both sides must use the same keys.
 */
package com.fentetro.allgroupsjoiner.webview.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.fentetro.allgroupsjoiner.R;

/**
 * Shows one web page under a bar of the caller's colour, with a back control.
 */
public final class AdBlocksWebViewActivity extends AppCompatActivity implements View.OnClickListener {

    public static void startWebView(Context context, String url, int color) {
        Intent intent = new Intent(context, AdBlocksWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("color", color);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        String url = getIntent().getStringExtra("url");

        // A missing colour extra reads as 0, which is fully transparent, so the bar then shows no
        // colour of its own.
        findViewById(R.id.web_bar).setBackgroundColor(getIntent().getIntExtra("color", 0));
        findViewById(R.id.iv_back).setOnClickListener(this);

        // Links open inside this screen rather than in another app.
        WebView webView = findViewById(R.id.web_view);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        // The back icon is the only view given this listener, so any click here ends the screen
        // and returns to the one below.
        finish();
    }
}
