/*
 * A builder puts the index, image list and button flags into Intent extras, and start opens
 * PreviewActivity, a horizontally snapping RecyclerView of Glide-loaded images with optional close
 * and save buttons.
 */
package cc.shinichi.library;
// Stand-in for an image-preview library: a builder that opens a swipeable full-screen image viewer
// with close and save buttons.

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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class ImagePreview {
    private final Intent intent = new Intent();
    private Context context;

    /** A new builder. */
    public static ImagePreview getInstance() {
        return new ImagePreview();
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    /** The image shown first. */
    public ImagePreview setIndex(int index) {
        intent.putExtra("ImagePreview.index", index);
        return this;
    }

    /** Image urls or paths. */
    public ImagePreview setImageList(List<String> images) {
        intent.putStringArrayListExtra("ImagePreview.images", new ArrayList<>(images));
        return this;
    }

    /** Shows the close button. */
    public ImagePreview setShowCloseButton(boolean show) {
        intent.putExtra("ImagePreview.close", show);
        return this;
    }

    /** Shows the save button. */
    public ImagePreview setShowDownButton(boolean show) {
        intent.putExtra("ImagePreview.download", show);
        return this;
    }

    /** Opens the viewer. */
    public void start() {
        context.startActivity(intent.setClass(context, PreviewActivity.class));
    }

    public static class PreviewActivity extends Activity {
        private List<String> images;
        private LinearLayoutManager pages;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            images = getIntent().getStringArrayListExtra("ImagePreview.images");
            FrameLayout root = new FrameLayout(this);
            root.setBackgroundColor(Color.BLACK);
            RecyclerView pager = new RecyclerView(this);
            pages = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            pager.setLayoutManager(pages);
            pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    // Each page is a plain ImageView with no pinch zoom, unlike the library's
                    // viewer, which lets the user zoom into the image.
                    ImageView image = new ImageView(parent.getContext());
                    image.setLayoutParams(new RecyclerView.LayoutParams(-1, -1));
                    return new RecyclerView.ViewHolder(image) {
                    };
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    Glide.with(PreviewActivity.this).load(images.get(position)).into((ImageView) holder.itemView);
                }

                @Override
                public int getItemCount() {
                    return images.size();
                }
            });
            new PagerSnapHelper().attachToRecyclerView(pager);
            pager.scrollToPosition(getIntent().getIntExtra("ImagePreview.index", 0));
            root.addView(pager);
            LinearLayout buttons = new LinearLayout(this);
            if (getIntent().getBooleanExtra("ImagePreview.close", false)) {
                addButton(buttons, "关闭").setOnClickListener(v -> finish());
            }
            if (getIntent().getBooleanExtra("ImagePreview.download", false)) {
                addButton(buttons, "保存").setOnClickListener(v -> save(images.get(Math.max(0, pages.findFirstVisibleItemPosition()))));
            }
            root.addView(buttons, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
            setContentView(root);
        }

        private Button addButton(LinearLayout buttons, String text) {
            Button button = new Button(this);
            button.setText(text);
            buttons.addView(button);
            return button;
        }

        /** Fetches the image through Glide's cache and copies it into the public Pictures folder. */
        private void save(String url) {
            new Thread(() -> {
                String result = "保存成功";
                try {
                    File image = Glide.with(getApplicationContext()).asFile().load(url).submit().get();
                    File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                    dir.mkdirs();
                    Files.copy(image.toPath(), new File(dir, "image_" + System.currentTimeMillis() + ".jpg").toPath());
                } catch (Exception e) {
                    result = "保存失败";
                }
                String message = result;
                runOnUiThread(() -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show());
            }).start();
        }
    }
}
