/*
 * Tests the tools tab and the three tool screens on real files. setUp resets shared state and
 * grants storage permissions. video makes a two-second 320x240 clip at a given bitrate with ffmpeg
 * in a temporary folder and lists it in the MediaStore. probe reads fields of the first video
 * stream with ffprobe. The pick test feeds a picked video back to each tool and checks which
 * screen receives it; the other tests drive the editor, GIF and compression screens and inspect
 * the files they write.
 */
package com.braletor.film.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import com.braletor.film.video.activity.PreviewPicActivity;
import com.braletor.film.video.activity.function.CompressActivity;
import com.braletor.film.video.activity.function.EditActivity;
import com.braletor.film.video.activity.function.ToGifActivity;
import com.braletor.film.video.fragment.Tab3Frament;
import com.braletor.film.video.view.VideoSliceSeekBar;
import com.quexin.pickmedialib.MediaModel;
import com.quexin.pickmedialib.PickerMediaContract;

import hummingbird.drama.player.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * The tools tab's picker, the editor, video to GIF and compression, run by ffmpeg on small videos
 * that ffmpeg makes.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private App app;
    private MediaModel source;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        app = App.getInstance();
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private MediaModel video(String bitrate) throws Exception {
        File file = TestSupport.video(tmp.getRoot(), "clip.mp4", 2, bitrate);
        // The model repeats what the clip was made with: 2 s becomes 2000 ms. The size is the
        // file's real length, which the compression tests compare against.
        return new MediaModel("clip.mp4", file.getPath(), file.length(), 320, 240, 2000);
    }

    private static String probe(File file, String entry) throws Exception {
        // With csv=p=0 the output is only the values joined by commas, for example 320,240 for
        // width,height.
        Process ffprobe = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries",
                "stream=" + entry, "-of", "csv=p=0", file.getPath()).start();
        return new String(ffprobe.getInputStream().readAllBytes()).trim();
    }

    @Test
    public void toolsHandThePickedVideoToTheEditorOrTheGifScreen() {
        MainActivity main = TestSupport.open(MainActivity.class, null);
        main.tabSegment.selectTab(3);
        TestSupport.idle();
        View tools = MainScreenTest.fragment(main.getSupportFragmentManager().getFragments(), Tab3Frament.class).getView();
        MediaModel picked = new MediaModel("a.mp4", "/sdcard/Movies/a.mp4", 1000, 320, 240, 2000);
        // Each row pairs a tool's view id with the type its picker request must carry and its
        // result returns.
        int[][] tools2types = {{R.id.iv_clip, 9}, {R.id.iv_word, 3}, {R.id.iv_sticker, 4}, {R.id.iv_gif, 5}, {R.id.iv_compress, 6}};
        for (int[] tool : tools2types) {
            tools.findViewById(tool[0]).performClick();
            TestSupport.idle();
            Intent pick = TestSupport.nextStarted(PickerMediaContract.PickerActivity.class);
            assertEquals(tool[1], pick.getIntExtra("type", -1));
            // The picker result is handed to the activity directly, as if the picker had returned
            // this video.
            shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("MediaModel", picked).putExtra("type", tool[1]));
            TestSupport.idle();
            // Type 5 goes to the GIF screen with a bare path, type 6 to compression with the
            // model, and the rest to the editor with the type as FLAG.
            if (tool[1] == 5) {
                assertEquals("/sdcard/Movies/a.mp4", TestSupport.nextStarted(ToGifActivity.class).getStringExtra("videoPath"));
            } else if (tool[1] == 6) {
                assertEquals("/sdcard/Movies/a.mp4", TestSupport.nextStarted(CompressActivity.class).<MediaModel>getParcelableExtra("MediaModel").getPath());
            } else {
                Intent edit = TestSupport.nextStarted(EditActivity.class);
                assertEquals(tool[1], edit.getIntExtra("FLAG", 0));
                assertEquals("/sdcard/Movies/a.mp4", edit.<MediaModel>getParcelableExtra("MediaModel").getPath());
            }
        }
    }

    @Test
    public void editorExportsTheRangeWithStickerAndCropIntoMovies() throws Exception {
        source = video("400k");
        // Gives the metadata retriever a rotation for this path, which the editor reads.
        ShadowMediaMetadataRetriever.addMetadata(source.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
        EditActivity edit = TestSupport.open(EditActivity.class, new Intent(app, EditActivity.class)
                .putExtra("FLAG", 4).putExtra("MediaModel", source));
        VideoView player = edit.findViewById(ViewIds.videoView);
        // The test calls the prepared listener itself with a player reporting 320x240 and 2000 ms,
        // so the screen gets the video size and length.
        shadowOf(player).getOnPreparedListener().onPrepared(TestSupport.player(320, 240, 2000));
        TestSupport.idle();
        // Adds the first sticker and checks the first edit tab before exporting.
        TestSupport.clickItem(edit.findViewById(ViewIds.recyclerEditSticker), 0);
        ((CheckBox) edit.findViewById(ViewIds.cbEditTab1)).setChecked(true);
        TestSupport.idle();

        edit.findViewById(R.id.top_bar_right_image).performClick();
        TestSupport.waitFor(edit::isFinishing);
        assertEquals("导出成功~", ShadowToast.getTextOfLatestToast());
        // the trimmed and the merged steps are removed; the cropped result stays
        File[] saved = new File(app.getMoviesPath()).listFiles();
        assertEquals(1, saved.length);
        String[] size = probe(saved[0], "width,height").split(",");
        // At least one side must be below the source's 320x240, which shows the crop reached the
        // file.
        assertTrue(Integer.parseInt(size[0]) < 320 || Integer.parseInt(size[1]) < 240);
    }

    @Test
    public void gifOfTheChosenRangeIsSavedToPicturesAndPreviewed() throws Exception {
        source = video("400k");
        ToGifActivity gif = TestSupport.open(ToGifActivity.class, new Intent(app, ToGifActivity.class)
                .putExtra("videoPath", source.getPath()));
        VideoView player = gif.findViewById(ViewIds.video_view);
        shadowOf(player).getOnPreparedListener().onPrepared(TestSupport.player(320, 240, 2000));
        ((VideoSliceSeekBar) gif.findViewById(ViewIds.video_seek_bar)).setLeftProgress(1000);
        assertEquals("裁剪时长：1秒", ((TextView) gif.findViewById(ViewIds.tv_video_cutter_time)).getText().toString());

        gif.findViewById(R.id.top_bar_right_text).performClick();
        // Saving starts the picture preview with the file path, which must lie in the app's
        // Pictures folder.
        File picture = new File(TestSupport.nextStarted(PreviewPicActivity.class).getStringExtra("imagePath"));
        assertEquals(new File(app.getPicturesPath()), picture.getParentFile());
        try (InputStream in = new FileInputStream(picture)) {
            // Every GIF file begins with the bytes GIF8, from either GIF87a or GIF89a.
            assertEquals("GIF8", new String(in.readNBytes(4)));
        }
    }

    @Test
    public void compressionSavesASmallerVideoUnderTheTypedName() throws Exception {
        // A 3M clip gives compression room to produce a smaller file.
        source = video("3M");
        CompressActivity compress = TestSupport.open(CompressActivity.class, new Intent(app, CompressActivity.class)
                .putExtra("MediaModel", source));
        EditText name = compress.findViewById(R.id.et_compress);
        // The name field is shown only once the screen is ready, so the test waits for it before
        // typing.
        TestSupport.waitFor(() -> name.getVisibility() == View.VISIBLE);
        name.setText("small");
        compress.findViewById(R.id.top_bar_right_text).performClick();
        TestSupport.waitFor(compress::isFinishing);
        File saved = new File(app.getMoviesPath(), "small.mp4");
        // The result is saved under the typed name plus .mp4. It must be non-empty and smaller
        // than the source, and the next line checks it has exactly the size ffprobe reports.
        assertTrue(saved.length() > 0 && saved.length() < source.getSize());
        assertEquals("212,160", probe(saved, "width,height"));
    }

    @Test
    public void aResultNotSmallerThanTheSourceIsRefused() throws Exception {
        MediaModel tiny = video("400k");
        // Claiming a source size of 1 byte makes any real output at least as large, which forces
        // the refusal path.
        MediaModel claimed = new MediaModel(tiny.getName(), tiny.getPath(), 1, 320, 240, 2000);
        CompressActivity compress = TestSupport.open(CompressActivity.class, new Intent(app, CompressActivity.class)
                .putExtra("MediaModel", claimed));
        // The refusal shows its message and keeps the name field hidden, so nothing can be saved.
        TestSupport.waitFor(() -> TestSupport.findText(compress.getWindow().getDecorView(), "非常抱歉，此视频好像压缩不成功！") != null);
        assertEquals(View.GONE, compress.findViewById(R.id.et_compress).getVisibility());
        assertNotNull(compress);
    }
}
