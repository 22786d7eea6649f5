/*
 * Coroutine body that saves AppState.currentBitmap for the given PreviewSavedMediaActivity by
 * handing it to BitmapSaver.saveBitmap under a timestamped PNG name. It then launches
 * PreviewSavedMediaSaveContinuation on the main dispatcher. invoke builds a fresh instance through
 * create and runs invokeSuspend once, and nothing in it suspends, so the save runs on the calling
 * thread. A failed save is logged and swallowed, and the main-thread follow-up is launched either
 * way.
 */
package com.ad.pic.collage.maker.photo.editor.app.views.activities;


import android.graphics.Bitmap;
import android.util.Log;

import app.collage.AppState;
import app.collage.BitmapSaver;
import app.collage.tasks.PreviewSavedMediaSaveContinuation;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;

@DebugMetadata(c = "com.ad.pic.collage.maker.photo.editor.app.views.activities.PreviewSavedMediaActivity$checkPermissionandSave$1$onPermissionsChecked$1", f = "PreviewSavedMediaActivity.kt", l = {}, m = "invokeSuspend")
public final class SaveImageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PreviewSavedMediaActivity activity;

    public SaveImageCoroutine(PreviewSavedMediaActivity previewSavedMediaActivity, Continuation<? super SaveImageCoroutine> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.activity = previewSavedMediaActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create gives a new instance bound to the same activity, so each invocation starts from a
        // fresh coroutine state.
        SaveImageCoroutine saveImageCoroutine = (SaveImageCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        saveImageCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SaveImageCoroutine(this.activity, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resume value is a failure result; the Unit passed from invoke goes
        // through.
        ResultKt.throwOnFailure(obj);
        PreviewSavedMediaActivity previewSavedMediaActivity = this.activity;
        // Reading the marker makes sure the activity class is initialized
        int marker = PreviewSavedMediaActivity.INIT_MARKER;
        previewSavedMediaActivity.getClass();
        Date date = new Date();
        // Name is a two-digit year, month and day, then two spaces, 24-hour time to the second,
        // then ".png"; two saves within the same second get the same name.
        String str = new SimpleDateFormat("yy-MM-dd  HH:mm:ss", Locale.US).format(date) + ".png";
        try {
            Bitmap bitmap = AppState.currentBitmap;
            // Throws NullPointerException when no bitmap is set, which the catch below handles
            // like any other save failure.
            Intrinsics.checkNotNull(bitmap);
            BitmapSaver.saveBitmap(previewSavedMediaActivity, bitmap, str);
            Log.w("<saving>", "Image Saved Successfully");
        } catch (Exception e) {
            e.printStackTrace();
            Log.w("<saving>", "Failed to save File");
            e.printStackTrace();
        }
        // Runs after both success and failure, in a new scope on the main dispatcher, so the
        // continuation executes on the main thread.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PreviewSavedMediaSaveContinuation((Continuation<? super PreviewSavedMediaSaveContinuation>) null));
        return Unit.INSTANCE;
    }
}
