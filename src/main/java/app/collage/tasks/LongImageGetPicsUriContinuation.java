/*
 * Holds the suspended state of LongImageActivity.getPicsUri so the call can resume after it
 * suspends.
 */
package app.collage.tasks;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import com.ad.pic.collage.maker.photo.editor.app.views.activities.LongImageActivity;

@DebugMetadata(c = "com.ad.pic.collage.maker.photo.editor.app.views.activities.LongImageActivity", f = "LongImageActivity.kt", l = {70}, m = "getPicsUri")
public final class LongImageGetPicsUriContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final LongImageActivity owner;
    public LongImageActivity value;

    public LongImageGetPicsUriContinuation(LongImageActivity ofLongImageActivity, Continuation continuation) {
        super((Continuation) continuation);
        this.owner = ofLongImageActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the value delivered on resume, then sets the sign bit of label before re-entering
        // getPicsUri with this same object as its continuation; label carries the resume point and
        // result the resumed value.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return LongImageActivity.getPicsUri(this.owner, this);
    }
}
