/*
 * Compresses a video picked through the base class to two thirds of its width and height, previews
 * the result and saves it under a name the user types. initView loads the media, builds a temp
 * output path and starts compressVideo. The compressor's callbacks drive the empty view through
 * progress, failure with retry, or success, which adds a save button and opens the preview. Saving
 * goes through the base class's storage permission request, and its grant callback copies the temp
 * file into the movies folder on a background thread. The temp file is deleted on destroy, and
 * seekPosition carries the preview position across pause and resume.
 */
package com.braletor.film.video.activity.function

import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Toast
import android.widget.VideoView
import com.braletor.film.video.App
import com.braletor.film.video.util.FileUtils
import com.braletor.film.video.util.NameUtils
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUIEmptyView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.quexin.pickmedialib.MediaUtils
import compressor.CompressListener
import compressor.VideoCompressor
import compressor.VideoSource
import hummingbird.drama.player.R
import java.io.File

class CompressActivity : BaseMediaActivity() {
    /**
     * Preview position in milliseconds; it is reset to 100 when playback completes or when the
     * saved position reads zero.
     */
    private var seekPosition = 100
    private lateinit var outputPath: String
    private lateinit var outputName: String

    override fun getLayoutId() = R.layout.activity_fun_compress

    override fun initView() {
        findViewById<QMUITopBarLayout>(R.id.topBar).setTitle("视频压缩")
        findViewById<QMUITopBarLayout>(R.id.topBar).addLeftBackImageButton().setOnClickListener { doOnBackPressed() }

        if (loadMediaFromIntent()) {
            // Keeps the source extension from its first dot onward, so "a.b.mp4" gives ".b.mp4"; a
            // name without a dot gets ".mp4".
            outputName =
                "compress_" + NameUtils.generateName() + (if (mMediaModel.name.contains(".")) mMediaModel.name.substring(mMediaModel.name.indexOf(".")) else ".mp4")
            outputPath = App.getInstance().tempPath + "/" + outputName
            // outputName and outputPath are only assigned when media loads, which is why onDestroy
            // checks initialization before deleting.
            compressVideo()
        }
    }

    private fun compressVideo() {
        val encoder = VideoCompressor.OutputConfig(outputPath)
        // Integer division runs first: width 1920 gives 1920/3*2 = 1280, and 1081 gives 360*2 =
        // 720.
        encoder.setWidth(mMediaModel.width / 3 * 2)//视频宽度缩放到原来2/3
        encoder.setHeight(mMediaModel.height / 3 * 2)//视频高度缩放到原来2/3
        VideoCompressor.compress(VideoSource(mMediaModel.path), encoder, object : CompressListener {
            override fun onProgress(progress: Float) {
                // Progress is a fraction; values above 1 are ignored, and 0.42 is shown as 42%.
                if (progress > 1) return
                findViewById<QMUIEmptyView>(R.id.empty_view).show(
                    true, "正在压缩..." + (progress * 100).toInt() + "%", null, null, null
                )
            }

            override fun onFail() {
                runOnUiThread {
                    findViewById<QMUIEmptyView>(R.id.empty_view).show(false, "压缩失败了！", null, "重试",
                        View.OnClickListener {
                            // Retry puts the view back into the loading state and reruns
                            // compression to the same outputPath.
                            findViewById<QMUIEmptyView>(R.id.empty_view).show(true, "正在压缩...", null, null, null)
                            compressVideo()
                        })
                }
            }

            override fun onSuccess() {
                runOnUiThread {
                    //检查压缩后的视频是否小于原视频
                    val fileLength = FileUtils.getFileLength(File(outputPath))
                    // A result that is not smaller than the original is deleted and reported as
                    // unsuccessful, so no save button or preview appears.
                    if (fileLength >= mMediaModel.size) {
                        FileUtils.deleteFile(outputPath)
                        findViewById<QMUIEmptyView>(R.id.empty_view).show(
                            false, "非常抱歉，此视频好像压缩不成功！", null, null, null
                        )
                        return@runOnUiThread
                    }

                    // The button only asks for storage permission; the copy itself happens in
                    // onStoragePermissionGranted.
                    findViewById<QMUITopBarLayout>(R.id.topBar).addRightTextButton("保存", R.id.top_bar_right_text)
                        .setOnClickListener(View.OnClickListener { requestStoragePermission() })

                    findViewById<QMUIEmptyView>(R.id.empty_view).show("压缩成功~", null)
                    initPreview()
                }
            }
        })
    }

    private fun initPreview() {
        //显示重命名
        findViewById<EditText>(R.id.et_compress).visibility = View.VISIBLE
        // Prefills the rename field with the output name cut at its first dot, so the extension is
        // added back at save time.
        findViewById<EditText>(R.id.et_compress).setText(outputName.substring(0, outputName.indexOf(".")))
        //显示视频预览
        findViewById<FrameLayout>(R.id.fl_video).visibility = View.VISIBLE
        findViewById<VideoView>(R.id.video_view).setVideoPath(outputPath)
        // When playback ends, the play button reappears and the preview rewinds to 100 ms.
        findViewById<VideoView>(R.id.video_view).setOnCompletionListener {
            findViewById<QMUIAlphaImageButton>(R.id.ib_video_play).visibility = View.VISIBLE
            seekPosition = 100
            findViewById<VideoView>(R.id.video_view).seekTo(seekPosition)
        }
        findViewById<VideoView>(R.id.video_view).seekTo(seekPosition)
        // Tapping the video toggles playback, and the play button stays visible only while paused.
        findViewById<VideoView>(R.id.video_view).setOnClickListener {
            if (findViewById<VideoView>(R.id.video_view).isPlaying) {
                findViewById<VideoView>(R.id.video_view).pause()
                findViewById<QMUIAlphaImageButton>(R.id.ib_video_play).visibility = View.VISIBLE
            } else {
                findViewById<VideoView>(R.id.video_view).start()
                findViewById<QMUIAlphaImageButton>(R.id.ib_video_play).visibility = View.GONE
            }
        }
        //点击播放按钮开始播放
        findViewById<QMUIAlphaImageButton>(R.id.ib_video_play).setOnClickListener {
            findViewById<VideoView>(R.id.video_view).start()
            findViewById<QMUIAlphaImageButton>(R.id.ib_video_play).visibility = View.GONE
        }
    }

    override fun onStoragePermissionGranted() {
        val fileName = findViewById<EditText>(R.id.et_compress).text.toString()
        // An empty name stops the save and shows a tip instead.
        if (fileName.isEmpty()) {
            showTip(findViewById<QMUITopBarLayout>(R.id.topBar), "请输入文件名！")
            return
        }

        findViewById<QMUIEmptyView>(R.id.empty_view).show(true, "正在保存...", null, null, null)
        Thread(Runnable {
            // The saved file takes the typed name plus outputName's extension from its first dot.
            val moviePath =
                App.getInstance().moviesPath + "/" + fileName + outputName.substring(outputName.indexOf("."))
            // On success the temp file is removed and the media store is told about the new file
            // before the screen closes; on failure the temp file stays, so saving can be tried
            // again.
            if (FileUtils.copyFile(outputPath, moviePath)) {
                FileUtils.deleteFile(outputPath)
                MediaUtils.updateMedia(this, moviePath)
                runOnUiThread {
                    Toast.makeText(this, "保存成功~", Toast.LENGTH_SHORT).show()
                    finish()
                }
            } else {
                runOnUiThread {
                    findViewById<QMUIEmptyView>(R.id.empty_view).show("保存失败了！", "请检查视频或文件名是否有误！")
                }
            }
        }).start()
    }

    override fun onDestroy() {
        if (::outputPath.isInitialized) {
            FileUtils.deleteFile(outputPath)
        }
        super.onDestroy()
    }

    override fun onPause() {
        // Remembers where playback stopped so onResume can seek back, mapping zero to 100 ms.
        seekPosition = findViewById<VideoView>(R.id.video_view).currentPosition
        if (seekPosition == 0) seekPosition = 100
        findViewById<QMUIAlphaImageButton>(R.id.ib_video_play).visibility = View.VISIBLE
        if (findViewById<VideoView>(R.id.video_view).isPlaying) findViewById<VideoView>(R.id.video_view).pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        findViewById<VideoView>(R.id.video_view).seekTo(seekPosition)
    }

    override fun doOnBackPressed() {
        // While the empty view is loading, during compression or saving, back shows a notice
        // instead of leaving.
        if (findViewById<QMUIEmptyView>(R.id.empty_view).isLoading()) {
            val builder = QMUIDialog.MessageDialogBuilder(this)
            builder.setMessage("正在压缩或保存中，请稍后！")
            builder.addAction("确定", DismissClickListener)
            builder.show()
        } else {
            super.doOnBackPressed()
        }
    }
}
