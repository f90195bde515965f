/*
 * Shows one article from a DataModel passed in the intent: its title goes in the top bar and its
 * HTML content goes in the web view. start puts the model under the "model" key, and initView
 * reads it from there. The HTML is cleaned on a background thread: img tags lose their style and
 * get automatic width and height, and anchor tags lose their href. The cleaned HTML is then posted
 * back to the UI thread, where the loading indicator is hidden and the HTML is loaded.
 */
package com.braletor.film.video.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.braletor.film.video.base.BaseActivity;
import com.braletor.film.video.entity.DataModel;
import com.braletor.film.video.view.ProgressWebView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import hummingbird.drama.player.R;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

@SuppressLint("NonConstantResourceId")
public class ArticleDetailActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    ProgressWebView webView;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;


    @Override
    protected int getLayoutId() {
        return R.layout.web_ui;
    }

    @Override
    protected void initView() {
        // The "model" extra is required here; start is the launcher that puts it under this key.
        DataModel model = (DataModel) this.getIntent().getSerializableExtra("model");
        topBar.setTitle(model.title);
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackClick(v));
        loadContent(model.content);
    }

    private void loadContent(String content) {
        // The indicator is hidden only in showContent, so it stays visible if parsing throws.
        showLoading("加载中...");
        // Parsing and rewriting run off the main thread; any view work has to go back through
        // post.
        new Thread() {
            public void run() {
                super.run();
                try {

                    Document document = Jsoup.parse(content);
                    Elements eles = document.getElementsByTag("img");
                    Element element;
                    for (int i = 0; i < eles.size(); i++) {
                        element = eles.get(i);
                        element.removeAttr("style");
                        // For example, <img style="width:600px" src="a.jpg"> becomes <img
                        // src="a.jpg" width="auto" height="auto">.
                        element.attr("width", "auto").attr("height", "auto");
                    }

                    //清除超链接连接
                    eles = document.getElementsByTag("a");
                    for (Element e : eles) {
                        e.removeAttr("href");
                    }

                    String html = document.toString();
                    // topBar.post runs showContent on the UI thread, which the web view and
                    // loading views require.
                    topBar.post(() -> showContent(html));
                } catch (Exception e) {
                    // On failure only the stack trace is printed; the web view stays empty and the
                    // loading indicator remains.
                    e.printStackTrace();
                }
            }

            private void showContent(String html) {
                hideLoading();
                // A null base URL means relative links and resources in the HTML have no base to
                // resolve against.
                webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            }
        }.start();

    }

    public static void start(Context context, DataModel item) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        // DataModel is passed as a Serializable extra, and initView casts it back to DataModel.
        intent.putExtra("model", item);
        context.startActivity(intent);
    }

    private void onBackClick(View view) {
        finish();
    }
}
