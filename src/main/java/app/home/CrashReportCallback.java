package app.home;

import aa.pn;

import android.util.Log;
import android.widget.Toast;

import com.ad.pic.collage.maker.photo.editor.app.views.HomeMainNavActivity;

import hc.z;

import java.io.File;

import q6.j0_2;
import q6.n1_2;
import q6.p1_2;

import jf.Intrinsics;

/**
 * d needs a HomeMainNavActivity as target and b needs an n1_2. f ignores target entirely.
 */
public final class CrashReportCallback implements ie.a_2, p8.o.a_2, ma.a_2 {



    public final  Object target;

    public CrashReportCallback(Object obj) {


        this.target = obj;
    }

       @Override
    public final void d(Object obj) {
       HomeMainNavActivity homeMainNavActivity = (HomeMainNavActivity) this.target;


        String str = (String) obj;
        int i = HomeMainNavActivity.companionValue;
        Intrinsics.f(homeMainNavActivity, "this$0");
        Intrinsics.f(str, "it");
        Toast.makeText(homeMainNavActivity, "No Image Selected", Toast.LENGTH_LONG).show();
    }

    @Override                                                           
    public final void b(Object obj) {
        n1_2 state = (n1_2) this.target;

        p1_2.c_2 listener = (p1_2.c_2) obj;
        int i =  j0_2.l0;
        listener.H(state.m);
    }

    @Override                                                                                                                                      
    public final Object f(ma.i_2 task) {
        boolean enqueued;
        // The result is true on the first branch even if deleting the report file fails; that
        // failure is only logged. On the other branch the result is false and task.i() goes to the
        // warning log. The boolean is boxed because f returns Object.
        if (task.m()) {
            z report = (z) task.j();
            pn logger = pn.A;
            logger.l("Crashlytics report successfully enqueued to DataTransport: " + report.c());
            File file = report.b();
            if (file.delete()) {
                logger.l("Deleted report file: " + file.getPath());
            } else {
                logger.s("Crashlytics could not delete report file: " + file.getPath(), null);
            }
            enqueued = true;
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.i());
            enqueued = false;
        }
        return enqueued;
    }
}
