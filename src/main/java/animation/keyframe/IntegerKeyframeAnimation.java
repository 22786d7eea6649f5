/*
 * Interpolates Integer keyframes. After checking that both values are present, a value callback
 * may supply the result; otherwise the progress is clamped to 0 to 1 and the two ints are blended
 * through IntegerEvaluator. computeValue boxes the result for the base animation.
 */
package animation.keyframe;

import app.util.IntegerEvaluator;

import java.util.List;

import utils.MiscUtils;
import value.Keyframe;
import value.ValueCallback;

public final class IntegerKeyframeAnimation extends KeyframeAnimation {
    public IntegerKeyframeAnimation(List keyframeList) {
        super(keyframeList);
    }

    public final int interpolateInt(Keyframe<Integer> keyframe, float keyframeProgress) {
        Object startObject = keyframe.startValue;
        if (startObject != null && keyframe.endValue != null) {
            int startValue = ((Integer) startObject).intValue();
            int endValue = keyframe.endValue.intValue();
            ValueCallback valueCallback = this.valueCallback;
            if (valueCallback != null) {
                keyframe.endFrame.floatValue();
                Integer startInt = Integer.valueOf(startValue);
                Integer endInt = Integer.valueOf(endValue);
                getLinearProgress();
                Integer resultInt = (Integer) valueCallback.getValue(startInt, endInt);
                if (resultInt != null) {
                    return resultInt.intValue();
                }
            }
            // Clamping keeps overshooting interpolators in range, e.g. progress 1.2 is evaluated
            // as 1.
            return IntegerEvaluator.evaluate(MiscUtils.clamp(keyframeProgress, 0f, 1f), startValue, endValue);
        } else {
            // Reached when either value is missing.
            throw new IllegalStateException("Missing values for keyframe.");
        }
    }

    @Override
    public final Object computeValue(Keyframe keyframe, float keyframeProgress) {
        return Integer.valueOf(interpolateInt(keyframe, keyframeProgress));
    }
}
