package com.ad.pic.collage.maker.photo.editor.app.module.bodyeditor;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ad.pic.collage.maker.photo.editor.app.R;

import app.editor.support.BitmapHolder;

/**
 * Runs one body tool ("function": slim, waist, hips, height, chest, enhance or manual) on the
 * body shaper's picture (BitmapHolder.bitmap). Done hands the result back through BitmapHolder;
 * cancel and back leave the picture as it was.
 */
public class JustCheckActivity extends AppCompatActivity {
    /** A tool that can be closed without a result; back closes it. */
    public interface ActivityCallback {
        void closeEditor();
    }

    public ConstraintLayout page;
    public ScaleImage scaleImage;
    /** The panel under the picture; hidden while a tool is open. */
    public View toolsLayout;
    /** Shows the original picture while pressed. */
    public View compareButton;
    public View undoButton;
    public View redoButton;
    public View doneButton;
    public View cancelButton;
    public View progressView;
    /** Set false by a tool when it starts. */
    public boolean mainMenuActive = true;
    public boolean editMode = true;
    public boolean isToolApplied = true;
    public boolean toolApplied = true;
    public boolean busy = true;
    public Bitmap currentBitmap;
    public Object tool;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_just_check);
        page = findViewById(R.id.page);
        scaleImage = findViewById(R.id.scaleImage);
        toolsLayout = findViewById(R.id.jcaTools);
        compareButton = findViewById(R.id.jcaCompare);
        undoButton = findViewById(R.id.mUndoButton);
        redoButton = findViewById(R.id.mRedoButton);
        doneButton = findViewById(R.id.mDoneButton);
        cancelButton = findViewById(R.id.mCancelButton);
        progressView = findViewById(R.id.jcaProgress);

        Bitmap picture = BitmapHolder.bitmap;
        if (picture == null) {
            Toast.makeText(this, "You haven't picked Image", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        currentBitmap = picture.copy(Bitmap.Config.ARGB_8888, true);
        scaleImage.setImageBitmap(currentBitmap);
        String function = getIntent().getStringExtra("function");
        tool = createTool(function == null ? "" : function, currentBitmap);
        if (tool == null) {
            finish();
        }
    }

    /** The tool of a function, started on the picture. */
    public Object createTool(String function, Bitmap bitmap) {
        switch (function) {
            case "enhance":
                return new BodyEditor(bitmap, this, scaleImage);
            case "chest":
                return new BodyWarpEditor(bitmap, this, scaleImage);
            case "slim":
                return new BodyWarpEditor2(bitmap, this, scaleImage);
            case "waist":
                return new BodyWarpEditor3(bitmap, this, scaleImage);
            case "hips":
                return new MeshWarpEditor(bitmap, this, scaleImage);
            case "height":
                return new BodyEditorPanel(bitmap, this, scaleImage);
            case "manual":
                return new MeshWarper(bitmap, this, scaleImage);
            default:
                return null;
        }
    }

    /** Keeps the edited picture for the body shaper and closes. */
    public void applyToolResult(Bitmap result) {
        BitmapHolder.bitmap = result;
        setResult(RESULT_OK);
        finish();
    }

    public void onToolDone(Bitmap result) {
        applyToolResult(result);
    }

    public void saveResult(Bitmap result) {
        applyToolResult(result);
    }

    public void applyTool(Bitmap result) {
        applyToolResult(result);
    }

    public void applyRefine(Bitmap result) {
        applyToolResult(result);
    }

    /** Keeps currentBitmap, which the tool has written. */
    public void applyTool() {
        applyToolResult(currentBitmap);
    }

    /** Closes the tool without a result. */
    public void closeTool() {
        setResult(RESULT_CANCELED);
        finish();
    }

    public void onToolClosed() {
        closeTool();
    }

    public void restoreMainUi() {
        closeTool();
    }

    public void cancelTool() {
        closeTool();
    }

    public void exitRefine() {
        closeTool();
    }

    @Override
    public void onBackPressed() {
        if (tool instanceof ActivityCallback) {
            ((ActivityCallback) tool).closeEditor();
        }
        if (!isFinishing()) {
            closeTool();
        }
    }
}
