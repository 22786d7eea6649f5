/*
 * Interpolates Integer keyframes linearly without clamping. After checking that both values exist
 * and giving a value callback the first chance, it caches the start and end ints on the keyframe.
 * It then computes start + progress × (end − start), cut toward zero by the int cast.
 */
package animation.keyframe;

import android.graphics.PointF;

import java.util.List;

import utils.MiscUtils;
import value.Keyframe;
import value.ValueCallback;

public final class PlainIntegerKeyframeAnimation extends KeyframeAnimation {
    public PlainIntegerKeyframeAnimation(List list) {
        super(list);
    }

    public final int interpolateInt(Keyframe<Integer> keyframe, float progress) {
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        ValueCallback valueCallback = this.valueCallback;
        if (valueCallback != null) {
            keyframe.endFrame.floatValue();
            Object startObject = keyframe.startValue;
            Object endObject = keyframe.endValue;
            getLinearProgress();
            Integer value = (Integer) valueCallback.getValue(startObject, endObject);
            // A null from the callback falls back to the linear formula.
            if (value != null) {
                return value;
            }
        }
        // 784923401 marks a value that has not been cached yet
        if (keyframe.startValueInt == 784923401) {
            keyframe.startValueInt = keyframe.startValue.intValue();
        }
        int startValue = keyframe.startValueInt;
        if (keyframe.endValueInt == 784923401) {
            keyframe.endValueInt = keyframe.endValue.intValue();
        }
        int endValue = keyframe.endValueInt;
        PointF pointF = MiscUtils.tempPoint;
        // E.g. start 10, end 20, progress 0.55 gives 15.5, stored as 15; progress outside 0 to 1
        // gives values outside the range.
        return (int) (progress * (endValue - startValue) + startValue);
    }

    @Override
    public final Object computeValue(Keyframe keyframe, float progress) {
        return interpolateInt(keyframe, progress);
    }
}
