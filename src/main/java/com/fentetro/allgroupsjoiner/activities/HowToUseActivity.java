/*
 * Static guide screen. The back icon finishes the activity, and the learn-more button opens a
 * fixed web page in AdBlocksWebViewActivity, tinted with the toolbar colour.
 */
package com.fentetro.allgroupsjoiner.activities;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.ViewIds;
import app.base.BaseActivity;

import com.fentetro.allgroupsjoiner.R;
import com.fentetro.allgroupsjoiner.webview.ui.AdBlocksWebViewActivity;

import java.util.HashMap;

public final class HowToUseActivity extends BaseActivity implements View.OnClickListener {

  public HashMap<Integer, View> viewCache;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_how_to_use);

    // Toolbar btns
    ((AppCompatImageView) findCachedView(ViewIds.iv_back))
        .setOnClickListener(this);

    ((AppCompatButton) findCachedView(ViewIds.btn_learn_more))
            .setOnClickListener(this);

    ((AppCompatTextView) findCachedView(ViewIds.tv_title))
        .setText("How To Use");
  }

  @Override
  public void onClick(@NonNull View v) {
    // Only the back and learn-more ids act, and other ids are ignored.
    switch (v.getId()) {

      case R.id.iv_back:
        finish();
        break;
        case R.id.btn_learn_more:
        openLink();
        break;

      default:
        break;
    }
  }

  private void openLink() {
    String URL = "https://appinfo.example/p/about-us.html";
    // The toolbar colour is read from the toolbar_color resource and passed along so the web
    // view's toolbar matches.
    AdBlocksWebViewActivity.startWebView(getActivity(), URL, getResources().getColor(R.color.toolbar_color));
  }

  // Looks up a view by id once and caches it
  public View findCachedView(int id) {
    if (viewCache == null) {
      viewCache = new HashMap<>();
    }
    View view = viewCache.get(id);
    // A missing view is stored as null and found again on the next call.
    if (view == null) {
      view = findViewById(id);
      viewCache.put(id, view);
    }
    return view;
  }

}
