/*
 * Shows a film's details from a DataModel passed in the intent: title, origin, rating, directors,
 * actors, synopsis and a poster image loaded with Glide. start puts the model under the "model"
 * key, and initView reads it back and casts it. If the extra is missing, the model is null and
 * setTitle throws.
 */
package com.braletor.film.video.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.braletor.film.video.base.BaseActivity;
import com.braletor.film.video.entity.DataModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import hummingbird.drama.player.R;

public class DetailActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_locationName)
    TextView tv_locationName;
    @BindView(R.id.tv_rating)
    TextView tv_rating;
    @BindView(R.id.tv_directors)
    TextView tv_directors;
    @BindView(R.id.tv_actors)
    TextView tv_actors;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.img)
    ImageView img;


    @Override
    protected int getLayoutId() {
        return R.layout.web_ui2;
    }

    @Override
    protected void initView() {
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackClick(v));
        // The model is read after the back button is set up, so the button exists even though a
        // missing extra would fail on the next line.
        DataModel model = (DataModel) this.getIntent().getSerializableExtra("model");
        topBar.setTitle(model.title);
        bindModel(model);
    }

    private void bindModel(DataModel model) {
        tv_title.setText(model.title);
        tv_locationName.setText("产地：" + model.locationName);
        // Fields are joined by string concatenation, so a null rating displays as the label
        // followed by "null".
        tv_rating.setText("评分：" + model.rating);
        tv_directors.setText("导演：" + model.directors);
        tv_actors.setText("演员：" + model.actors);
        String c = model.content;
        // Removes the literal two-character text "/n" (a slash followed by n), not newline
        // characters; for example, "A/nB" becomes "AB". A null content value throws here.
        if (c.contains("/n")) {
            c = c.replace("/n", "");
        }

        tv_content.setText("简介：" + c);
        // The placeholder shows until the image at model.img loads.
        Glide.with(mContext).load(model.img).placeholder(R.mipmap.ic_empty).into(img);
    }

    public static void start(Context context, DataModel item) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("model", item);
        context.startActivity(intent);
    }

    private void onBackClick(View view) {
        finish();
    }
}
