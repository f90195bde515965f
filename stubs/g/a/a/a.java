package g.a.a;
// Stand-in for an image-preview library: builder that opens a swipeable full-screen image viewer.

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class a {
    static final String EXTRA_IMAGES = "g.a.a.a.images";
    static final String EXTRA_INDEX = "g.a.a.a.index";
    static final String EXTRA_CLOSE = "g.a.a.a.close";
    static final String EXTRA_DOWNLOAD = "g.a.a.a.download";

    private Context context;
    private int index;
    private final ArrayList<String> images = new ArrayList<>();
    private boolean showClose;
    private boolean showDownload;

    /** A new builder. */
    public static a l() {
        return new a();
    }

    public a F(Context context) {
        this.context = context;
        return this;
    }

    /** The image shown first. */
    public a H(int index) {
        this.index = index;
        return this;
    }

    /** Image urls or paths (anything Glide loads). */
    public a G(List<String> images) {
        this.images.clear();
        this.images.addAll(images);
        return this;
    }

    public a I(boolean showCloseButton) {
        this.showClose = showCloseButton;
        return this;
    }

    public a J(boolean showDownloadButton) {
        this.showDownload = showDownloadButton;
        return this;
    }

    /** Opens the viewer. */
    public void K() {
        Intent intent = new Intent(context, PreviewActivity.class)
                .putStringArrayListExtra(EXTRA_IMAGES, images)
                .putExtra(EXTRA_INDEX, index)
                .putExtra(EXTRA_CLOSE, showClose)
                .putExtra(EXTRA_DOWNLOAD, showDownload);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Full-screen pager of images with optional close and save buttons. */
    public static class PreviewActivity extends Activity {
        private List<String> images;
        private LinearLayoutManager layoutManager;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Intent intent = getIntent();
            images = intent.getStringArrayListExtra(EXTRA_IMAGES);
            if (images == null) {
                images = new ArrayList<>();
            }
            FrameLayout root = new FrameLayout(this);
            root.setBackgroundColor(Color.BLACK);

            RecyclerView pager = new RecyclerView(this);
            layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            pager.setLayoutManager(layoutManager);
            pager.setAdapter(new ImageAdapter());
            new PagerSnapHelper().attachToRecyclerView(pager);
            int index = intent.getIntExtra(EXTRA_INDEX, 0);
            if (index >= 0 && index < images.size()) {
                pager.scrollToPosition(index);
            }
            root.addView(pager, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            LinearLayout buttons = new LinearLayout(this);
            if (intent.getBooleanExtra(EXTRA_CLOSE, false)) {
                Button close = new Button(this);
                close.setText("关闭");
                close.setOnClickListener(v -> finish());
                buttons.addView(close);
            }
            if (intent.getBooleanExtra(EXTRA_DOWNLOAD, false)) {
                Button save = new Button(this);
                save.setText("保存");
                save.setOnClickListener(v -> saveCurrent());
                buttons.addView(save);
            }
            root.addView(buttons, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
            setContentView(root);
        }

        /** Downloads the shown image with Glide and copies it into the public Pictures folder. */
        private void saveCurrent() {
            int position = layoutManager.findFirstVisibleItemPosition();
            if (position == RecyclerView.NO_POSITION) {
                position = getIntent().getIntExtra(EXTRA_INDEX, 0);
            }
            if (position < 0 || position >= images.size()) {
                Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
                return;
            }
            String url = images.get(position);
            Context appContext = getApplicationContext();
            new Thread(() -> {
                boolean ok;
                try {
                    File source = Glide.with(appContext).asFile().load(url).submit().get();
                    File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                    dir.mkdirs();
                    File target = new File(dir, "image_" + System.currentTimeMillis() + extension(url));
                    try (InputStream in = new FileInputStream(source);
                         OutputStream out = new FileOutputStream(target)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                    ok = true;
                } catch (IOException | RuntimeException | ExecutionException e) {
                    ok = false;
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    ok = false;
                }
                boolean saved = ok;
                runOnUiThread(() -> Toast.makeText(appContext, saved ? "保存成功" : "保存失败",
                        Toast.LENGTH_SHORT).show());
            }).start();
        }

        private static String extension(String url) {
            String name = url.replaceAll("[?#].*$", "");
            int dot = name.lastIndexOf('.');
            String ext = dot >= 0 ? name.substring(dot).toLowerCase() : "";
            return ext.matches("\\.(jpe?g|png|gif|webp|bmp)") ? ext : ".jpg";
        }

        private class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView image = new ImageView(parent.getContext());
                image.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                return new RecyclerView.ViewHolder(image) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                Glide.with(PreviewActivity.this).load(images.get(position)).into((ImageView) holder.itemView);
            }

            @Override
            public int getItemCount() {
                return images.size();
            }
        }
    }
}
