/*
 * Shows the user's saved creation files in a grid and lets them be previewed in a dialog.
 * onCreateView inflates the layout, confirms that every required child view is present and stores
 * a binding. onViewCreated then fills creationPaths through loadCreations and either reveals the
 * empty-state layout or attaches a CreationListAdapter built with remove and preview actions that
 * hold this fragment. onViewCreated also wires the add button and builds the preview dialog, so
 * previewDialog and previewWindow stay null until the view exists, and getBinding fails if called
 * before onCreateView.
 */
package com.ad.pic.collage.maker.photo.editor.app.views.fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

import app.binding.ListLayoutBinding;
import app.callbacks2.LastModifiedKeyExtractor;
import app.callbacks2.PreviewDialogAction;
import app.callbacks2.RemoveItemAction;
import com.ad.pic.collage.maker.photo.editor.app.R;
import app.creation.CreationListAdapter;
import app.collage.tasks.ClickDispatcher;

/**
 * Lists the files saved under Pictures/PicCollagePhotoEditor and shows them in a two-column grid, with
 * a full-screen dialog for previews.
 */
public final class MyCreationsFragment extends Fragment {
    public static final int initialIndex = 0;
    /**
     * Filled by loadCreations and handed to the adapter as this same instance, so clearing or
     * refilling it changes the object the adapter was given.
     */
    public ArrayList<String> creationPaths = new ArrayList<>();
    public Dialog previewDialog;
    public Window previewWindow;
    /**
     * Set only in onCreateView; read it through getBinding, which throws while it is still null.
     */
    public ListLayoutBinding binding;

    public CreationListAdapter adapter;


    public MyCreationsFragment() {
        new ArrayList<>();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Throws if inflater is null, although the layout below is inflated with
        // getLayoutInflater() rather than with this parameter.
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated with no parent and without attaching, because the fragment framework attaches
        // the returned root to the container itself.
        View v = layoutInflater.inflate(R.layout.activity_my_creations, null, false);
        // i always holds the id of the view currently being looked up, so a failed lookup reports
        // that view; for example, a layout without emptyState leaves i at R.id.emptyState for the
        // exception below.
        int i = R.id.ads_banner_parent;
        CardView cardView = (CardView) ViewBindings.findChildViewById(v, R.id.ads_banner_parent);
        if (cardView != null) {
            i = R.id.appBarLayout;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(v, R.id.appBarLayout);
            if (constraintLayout != null) {
                i = R.id.creativityRV;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(v, R.id.creativityRV);
                if (recyclerView != null) {
                    i = R.id.emptyState;
                    TextView textView = (TextView) ViewBindings.findChildViewById(v, R.id.emptyState);
                    if (textView != null) {
                        i = R.id.fl_container_prev;
                        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(v, R.id.fl_container_prev);
                        if (frameLayout != null) {
                            i = R.id.home_btn;
                            ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(v, R.id.home_btn);
                            if (imageButton != null) {
                                i = R.id.imageView3;
                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(v, R.id.imageView3);
                                if (imageView != null) {
                                    i = R.id.native_banner_container_home_screen;
                                    FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(v, R.id.native_banner_container_home_screen);
                                    if (frameLayout2 != null) {
                                        i = R.id.nothing_to_show;
                                        TextView textView1 = (TextView) ViewBindings.findChildViewById(v, R.id.nothing_to_show);
                                        if (textView1 != null) {
                                            i = R.id.nothing_to_show_layout;
                                            ConstraintLayout constraintLayout1 = (ConstraintLayout) ViewBindings.findChildViewById(v, R.id.nothing_to_show_layout);
                                            if (constraintLayout1 != null) {
                                                i = R.id.tittle;
                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(v, R.id.tittle);
                                                if (textView2 != null) {
                                                    // Only six of the located views go into the binding;
                                                    // the rest are looked up just to confirm that the
                                                    // layout contains them.
                                                    this.binding = new ListLayoutBinding((ConstraintLayout) v, recyclerView, frameLayout, imageButton, frameLayout2, constraintLayout1);
                                                    ConstraintLayout constraintLayout2 = getBinding().rootLayout;
                                                    Intrinsics.checkNotNullExpressionValue(constraintLayout2, "binding.root");
                                                    return constraintLayout2;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric id in i
        // into a readable name for the message.
        String concat = v.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(concat));
    }

    @Override
    public final void onViewCreated(View v, Bundle savedInstanceState) {

        // Must run first, because both the empty check and the adapter read the list it fills.
        loadCreations();

        if (creationPaths == null || creationPaths.isEmpty()) {
            // With no paths, neither a layout manager nor an adapter is set on the list; only the
            // empty-state layout is made visible.
            getBinding().contentLayout.setVisibility(View.VISIBLE);
        } else {
            Context context = requireContext();
            // A span count of 2 gives two columns, so five creations fill three rows and the last
            // row holds one item.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
            getBinding().recyclerView.setLayoutManager(gridLayoutManager);
            context = requireContext();
            RemoveItemAction removeItemAction = new RemoveItemAction(this);
            PreviewDialogAction previewDialogAction = new PreviewDialogAction(this);
            ArrayList<String> arrayList = creationPaths;
            adapter = new CreationListAdapter(context, removeItemAction, previewDialogAction, arrayList);
            getBinding().recyclerView.setAdapter(adapter);
        }

        getBinding().addButton.setOnClickListener(new ClickDispatcher(1,this));


        previewDialog = new Dialog(requireContext());
        // Feature 1 is Window.FEATURE_NO_TITLE, and it has to be requested before setContentView,
        // or the dialog throws.
        previewDialog.requestWindowFeature(1);
        previewDialog.setContentView(R.layout.dialog_preview_image);
        previewDialog.setCancelable(true);
        previewWindow = previewDialog.getWindow();
        // Gravity 17 is Gravity.CENTER. ColorDrawable(0) is fully transparent, and a layout of -1,
        // -1 is MATCH_PARENT both ways, so the dialog fills the screen with no visible frame.
        previewDialog.getWindow().setGravity(17);
        previewWindow.setBackgroundDrawable(new ColorDrawable(0));
        previewWindow.setLayout(-1, -1);
    }

    public final void loadCreations() {
        // Clearing first keeps repeated calls from adding each path twice.
        creationPaths.clear();
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/PicCollagePhotoEditor/";
        File file = new File(path);
        if (file.exists()) {
            File[] listFiles = file.listFiles();
            // listFiles returns null on an I/O error or when the path is not a directory; that
            // case, an empty folder and a missing folder all leave the list empty.
            if (listFiles == null || listFiles.length == 0) {
                return;
            }
            // newest files first
            if (Build.VERSION.SDK_INT >= 24) {
                // reversed() turns the ascending key order into descending, so a file with key 200
                // is placed before one with key 100. Below API 24 the order is whatever listFiles
                // returned, which is not guaranteed.
                Arrays.sort(listFiles, Comparator.comparingLong(new LastModifiedKeyExtractor()).reversed());
            }
            // Every entry is added, including any subdirectories, with no filter on file type.
            for (File entry : listFiles) {
                creationPaths.add(entry.getPath());
            }
            if (creationPaths.size() != 0) {
                creationPaths.size();
            }
        }
    }

    /**
     * Returns the binding once onCreateView has set it; otherwise Intrinsics throws
     * UninitializedPropertyAccessException, and the throw null after it is never reached.
     */
    public final ListLayoutBinding getBinding() {
        ListLayoutBinding backgroundBinding = this.binding;
        if (backgroundBinding != null) {
            return backgroundBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }



}
