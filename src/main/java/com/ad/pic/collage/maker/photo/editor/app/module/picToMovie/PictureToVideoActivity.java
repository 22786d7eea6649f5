/*
 * Turns the picture paths passed in "pictureList" into an MP4 on a background thread, then hands
 * the file to VideoPlayerActivity on the main thread. Each readable picture is scaled into a
 * 480x480 black frame and converted to a jcodec RGB picture. That picture is written twice to an
 * encoder running at one frame a second. Unreadable paths are skipped, and when none can be read
 * the file is deleted and the result is treated as a failure.
 */
package com.ad.pic.collage.maker.photo.editor.app.module.picToMovie;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import org.jcodec.api.SequenceEncoder;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Makes an MP4 video from "pictureList": each picture, fitted into a square frame, stays on screen
 * for two seconds. The video goes to Movies/PicCollagePhotoEditor and opens in VideoPlayerActivity.
 */
public class PictureToVideoActivity extends AppCompatActivity {
    /**
     * Width and height of every video frame.
     */
    public static final int FRAME_SIZE = 480;
    /**
     * At one frame a second this is also the number of frames written per picture.
     */
    public static final int SECONDS_PER_PICTURE = 2;

    public TextView statusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(this);
        content.setGravity(Gravity.CENTER);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(new ProgressBar(this));
        statusView = new TextView(this);
        statusView.setText("Making your video...");
        content.addView(statusView);
        setContentView(content);

        // A missing or empty list ends the screen at once with a message.
        ArrayList<String> pictures = getIntent().getStringArrayListExtra("pictureList");
        if (pictures == null || pictures.isEmpty()) {
            Toast.makeText(this, "No Image Selected", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        // Encoding runs off the main thread; the result is posted back to the main looper because
        // onVideoMade touches the UI.
        new Thread(() -> {
            File video = null;
            try {
                video = makeVideo(pictures, outputFile());
            } catch (IOException e) {
                // video stays null here, and onVideoMade shows the failure message.
                Log.e("PictureToVideo", "Failed to make the video", e);
            }
            // An effectively final copy for the posted lambda.
            File made = video;
            main.post(() -> onVideoMade(made));
        }, "picture-to-video").start();
    }

    public static File outputFile() {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "PicCollagePhotoEditor");
        folder.mkdirs();
        String name = "VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".mp4";
        return new File(folder, name);
    }

    /** Encodes the pictures one after the other, one frame a second. */
    public static File makeVideo(ArrayList<String> pictures, File out) throws IOException {
        // Frame rate 1, so each encoded frame lasts one second.
        SequenceEncoder encoder = SequenceEncoder.createSequenceEncoder(out, 1);
        int frames = 0;
        for (String path : pictures) {
            // decodeFile returns null for paths it cannot read, and those pictures are skipped.
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap == null) {
                continue;
            }
            Picture picture = toPicture(fit(bitmap));
            for (int i = 0; i < SECONDS_PER_PICTURE; i++) {
                encoder.encodeNativeFrame(picture);
                frames++;
            }
        }
        // Closes the encoder even when nothing was written; the empty output is then deleted
        // below.
        encoder.finish();
        if (frames == 0) {
            out.delete();
            throw new IOException("None of the pictures could be read");
        }
        return out;
    }

    /** The picture scaled into a square black frame. */
    public static Bitmap fit(Bitmap source) {
        Bitmap frame = Bitmap.createBitmap(FRAME_SIZE, FRAME_SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        canvas.drawColor(Color.BLACK);
        // The smaller ratio fits the whole picture inside the frame. A 960x480 picture gives scale
        // 0.5, so it is drawn at 480x240 with left 0 and top 120, leaving black bands above and
        // below.
        float scale = Math.min(FRAME_SIZE / (float) source.getWidth(), FRAME_SIZE / (float) source.getHeight());
        int width = Math.round(source.getWidth() * scale);
        int height = Math.round(source.getHeight() * scale);
        int left = (FRAME_SIZE - width) / 2;
        int top = (FRAME_SIZE - height) / 2;
        // A null source rectangle draws the whole bitmap into the target.
        canvas.drawBitmap(source, null, new Rect(left, top, left + width, top + height), null);
        return frame;
    }

    /** An RGB picture of the bitmap, in the signed samples that jcodec works with. */
    public static Picture toPicture(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Picture picture = Picture.create(width, height, ColorSpace.RGB);
        // Plane 0 holds the samples interleaved, three bytes per pixel in R, G, B order.
        byte[] data = picture.getPlaneData(0);
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            // Shifts each 0..255 channel into jcodec's −128..127 range, so 255 becomes 127 and 0
            // becomes −128. Alpha is dropped.
            data[3 * i] = (byte) (((pixel >> 16) & 0xff) - 128);
            data[3 * i + 1] = (byte) (((pixel >> 8) & 0xff) - 128);
            data[3 * i + 2] = (byte) ((pixel & 0xff) - 128);
        }
        return picture;
    }

    public void onVideoMade(File video) {
        // The activity may be finishing or gone by the time encoding ends.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (video == null) {
            Toast.makeText(this, "Something went wrong, the video was not made", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        Intent intent = new Intent(this, VideoPlayerActivity.class);
        intent.putExtra("videoPath", video.getAbsolutePath());
        startActivity(intent);
        finish();
    }
}
