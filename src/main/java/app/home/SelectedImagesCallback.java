/*
 * Album Action that receives the picked album files and records them on the home activity and in
 * AppState. It then opens SelectedImageVidActivity. AppState's path list and page index are set
 * before the launch, so the next screen can read them as shared state.
 */
package app.home;

import com.yanzhenjie.album.Action;

import android.content.Intent;

import com.ad.pic.collage.maker.photo.editor.app.views.HomeMainNavActivity;
import com.ad.pic.collage.maker.photo.editor.app.views.activities.SelectedImageVidActivity;

import app.collage.AppState;

import com.yanzhenjie.album.AlbumFile;
import java.util.ArrayList;



import kotlin.jvm.internal.Intrinsics;

/**
 * onAction needs a HomeMainNavActivity as target.
 */
public final class SelectedImagesCallback implements Action<ArrayList<AlbumFile>> {



    public final  Object target;

    public SelectedImagesCallback(Object obj) {

        this.target =obj;
    }

    @Override
    public final void onAction(ArrayList<AlbumFile> obj) {

        HomeMainNavActivity homeMainNavActivity = (HomeMainNavActivity) this.target;


        ArrayList arrayList = (ArrayList) obj;
        Intrinsics.checkNotNullParameter(arrayList, "result");
        // Keeps the raw AlbumFile list on the activity, while the extracted paths below go into
        // shared state.
        homeMainNavActivity.selectedVideos = arrayList;
        AppState.selectedPaths = HomeMainNavActivity.extractPaths(arrayList);
        // Set to one more than the path count; for example, 3 extracted paths give a pageIndex of
        // 4.
        AppState.pageIndex = AppState.selectedPaths.size() + 1;
        Intent intent = new Intent(homeMainNavActivity, SelectedImageVidActivity.class);
        // setFlags replaces any flags already on the intent rather than adding to them.
        intent.setFlags(67141632);
        homeMainNavActivity.startActivity(intent);
    }


}
