/*
 * Loads the file named by "videoPath" into a looping VideoView, shows its name, and offers share,
 * delete and back. Share sends a FileProvider content URI. Delete, back and the feature list all
 * lead to goHome, which clears back to HomeMainNavActivity and can pass it an "action" for one of
 * its tools. A banner ad is loaded into the layout's frame.
 */
package com.ad.pic.collage.maker.photo.editor.app.module.picToMovie;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ad.pic.collage.maker.photo.editor.app.R;
import com.ad.pic.collage.maker.photo.editor.app.views.HomeMainNavActivity;

import java.io.File;
import java.util.ArrayList;

import app.binding.VideoPlayerBinding;
import app.creation.FeatureListAdapter;
import app.listeners.FeatureClickCallback;
import app.models.FeatureCardItem;
import app.models.FeatureItem;
import app.models.SingleFeatureItem;
import application.PickCollageApp;

/**
 * Plays the video made from the pictures ("videoPath"), and shares or deletes it. The feature
 * list leads back to the home screen's tools.
 */
public class VideoPlayerActivity extends AppCompatActivity {
    public VideoPlayerBinding binding;
    public VideoView videoView;
    public File video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_video_player, null, false);
        setContentView(binding.getRoot());
        String path = getIntent().getStringExtra("videoPath");
        // With no path there is no player; share then does nothing and delete just goes home.
        video = path == null ? null : new File(path);
        if (video != null) {
            binding.fileNameFont.setText(video.getName());
            videoView = new VideoView(this);
            binding.playerView.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            videoView.setVideoPath(video.getAbsolutePath());
            // Looping is set once the player is prepared, so playback restarts at the end.
            videoView.setOnPreparedListener(player -> player.setLooping(true));
            videoView.start();
        }
        PickCollageApp app = (PickCollageApp) getApplication();
        app.getAppContainer().getAdManager().loadBanner(this, binding.frameLayout,
                com.google.android.gms.ads.AdSize.BANNER, null);

        // These titles are what FeatureClickHandler reads to choose the home action.
        ArrayList<FeatureItem> features = new ArrayList<>();
        features.add(new FeatureCardItem(R.drawable.home_pic_collage, R.string.feature_collage_maker, false));
        features.add(new SingleFeatureItem(R.drawable.home_pic_collage, R.string.feature_photo_editor, false));
        features.add(new SingleFeatureItem(R.drawable.home_pic_collage, R.string.feature_long_image, false));
        binding.featureRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.featureRecycler.setAdapter(new FeatureListAdapter(features, this, new FeatureClickHandler(this)));

        binding.backButton.setOnClickListener(v -> onBackPressed());
        binding.shareButton.setOnClickListener(v -> share());
        binding.deleteButton.setOnClickListener(v -> delete());
    }

    public void share() {
        // Does nothing once the file is gone, for instance after a delete.
        if (video == null || !video.exists()) {
            return;
        }
        // The authority must match a provider declared in the manifest, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, "com.abl.smarty.men.formal.photo.editor.app.provider.Provider", video);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/mp4");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read the content URI without storage permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "Share video"));
    }

    public void delete() {
        // The toast appears only when the file was actually removed; the screen goes home either
        // way.
        if (video != null && video.delete()) {
            Toast.makeText(this, "Video deleted", Toast.LENGTH_SHORT).show();
        }
        goHome();
    }

    public void goHome() {
        goHome(null);
    }

    /** Back to the home screen, which runs the action of one of its tiles when one is named. */
    public void goHome(String action) {
        Intent intent = new Intent(this, HomeMainNavActivity.class);
        // With CLEAR_TOP, an existing home screen in the task is brought forward and the
        // activities above it are closed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("action", action);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back always goes to the home screen instead of the picture-to-video screen, which has
        // already finished.
        goHome();
    }

    /**
     * A tapped feature goes back to the home screen, where each tool starts.
     */
    public static final class FeatureClickHandler implements FeatureClickCallback {
        public final VideoPlayerActivity activity;

        public FeatureClickHandler(VideoPlayerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onFeatureClick(int titleRes) {
            // The photo editor and long image titles map to their actions; any other title,
            // including the collage title, maps to "collage_maker".
            activity.goHome(titleRes == R.string.feature_photo_editor ? "photo_editor"
                    : titleRes == R.string.feature_long_image ? "long_image" : "collage_maker");
        }
    }
}
