package app.home;

import android.content.Intent;

import com.ad.pic.collage.maker.photo.editor.app.views.HomeMainNavActivity;
import com.ad.pic.collage.maker.photo.editor.app.views.activities.SelectedImageVidActivity;

import app.collage.AppState;

import java.util.ArrayList;

import p8.f_2;

import q6.j0_2;
import q6.n1_2;
import q6.p1_2;

import jf.Intrinsics;

/**
 * Each interface method casts target differently: d needs a HomeMainNavActivity, accept needs an
 * Exception and b needs an n1_2. Build one instance per use with the matching target.
 */
public final class SelectedImagesCallback implements ie.a_2, p8.o.a_2, f_2 {



    public final  Object target;

    public SelectedImagesCallback(Object obj) {

        this.target =obj;
    }

    @Override
    public final void d(Object obj) {

        HomeMainNavActivity homeMainNavActivity = (HomeMainNavActivity) this.target;


        ArrayList arrayList = (ArrayList) obj;
        int i = HomeMainNavActivity.companionValue;
        Intrinsics.f(homeMainNavActivity, "this$0");
        Intrinsics.f(arrayList, "result");
        homeMainNavActivity.selectedList = arrayList;
        AppState.selectedPaths = HomeMainNavActivity.toSelectedPaths(arrayList);
        // The page index runs one past the path count; for example, three selected paths give 4.
        AppState.pageIndex = AppState.selectedPaths.size() + 1;
        Intent intent = new Intent(homeMainNavActivity, SelectedImageVidActivity.class);
        // 67141632 is 0x04008000, which is FLAG_ACTIVITY_CLEAR_TOP (0x04000000) combined with
        // FLAG_ACTIVITY_CLEAR_TASK (0x8000).
        intent.setFlags(67141632);
        homeMainNavActivity.startActivity(intent);
    }

    @Override                                                           
    public final void accept(Object obj) {
        Exception target = (Exception) this.target;

        u6.m_2.a_2 dispatcher = (u6.m_2.a_2) obj;
        dispatcher.e(target);
    }

    @Override
    public final void b(Object obj) {
        n1_2 state = (n1_2) this.target;

        p1_2.c_2 listener = (p1_2.c_2) obj;
        int i =  j0_2.l0;
        listener.R(state.e);
    }
}
