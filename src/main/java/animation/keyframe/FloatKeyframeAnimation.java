/*
 * Interpolates Float keyframes for the base animation. Both keyframe values must be present. A
 * value callback that returns non-null supplies the result directly; otherwise the start and end
 * floats are cached on the keyframe and passed with the progress to a helper. getFloatValue
 * computes from the current keyframe and interpolated progress without touching getValue's cache.
 */
package animation.keyframe;

import android.graphics.PointF;

import java.util.List;

import utils.MiscUtils;
import value.Keyframe;
import value.ValueCallback;

public final class FloatKeyframeAnimation extends KeyframeAnimation {
    public FloatKeyframeAnimation(List list) {
        super(list);
    }

    /**
     * Throws IllegalStateException when either value is missing, even when a callback is set.
     */
    public final float interpolateFloat(Keyframe<Float> keyframe, float progress) {
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        ValueCallback valueCallback = this.valueCallback;
        if (valueCallback != null) {
            keyframe.endFrame.floatValue();
            Object f = keyframe.startValue;
            Object f2 = keyframe.endValue;
            getLinearProgress();
            Float f3 = (Float) valueCallback.getValue(f, f2);
            // A null result from the callback falls through to the cached-float path.
            if (f3 != null) {
                return f3.floatValue();
            }
        }
        // -3987645.8f marks a value that has not been cached yet
        if (keyframe.startValueFloat == -3987645.8f) {
            keyframe.startValueFloat = keyframe.startValue.floatValue();
        }
        float startValue = keyframe.startValueFloat;
        if (keyframe.endValueFloat == -3987645.8f) {
            keyframe.endValueFloat = keyframe.endValue.floatValue();
        }
        float endValue = keyframe.endValueFloat;
        PointF pointF = MiscUtils.tempPoint;
        return androidx.activity.result.d_2.f(endValue, startValue, progress, startValue);
    }

    @Override
    public final Object computeValue(Keyframe keyframe, float keyframeProgress) {
        return interpolateFloat(keyframe, keyframeProgress);
    }

    public final float getFloatValue() {
        // Unlike getValue, this never reads or updates cachedValue.
        return interpolateFloat(getCurrentKeyframe(), getInterpolatedProgress());
    }
}
