/*
 * Interpolates PointF keyframes component by component into one reused PointF. Both values must
 * exist, else IllegalStateException is thrown. A value callback returning non-null takes
 * precedence and its point is returned instead of the shared one.
 */
package animation.keyframe;

import android.graphics.PointF;

import java.util.List;

import value.Keyframe;
import value.ValueCallback;

public final class PointKeyframeAnimation extends KeyframeAnimation {
    public final PointF point = new PointF();

    public PointKeyframeAnimation(List list) {
        super(list);
    }

    @Override
    public final Object computeValue(Keyframe keyframe, float keyframeProgress) {
        Object startObject = keyframe.startValue;
        if (startObject != null) {
            Object endObject = keyframe.endValue;
            if (endObject != null) {
                PointF startPoint = (PointF) startObject;
                PointF endPoint = (PointF) endObject;
                ValueCallback valueCallback = this.valueCallback;
                PointF value;
                if (valueCallback != null) {
                    keyframe.endFrame.floatValue();
                    getLinearProgress();
                    value = (PointF) valueCallback.getValue(startPoint, endPoint);
                    if (value != null) {
                        return value;
                    }
                }
                float x = startPoint.x;
                // x goes through a helper; y uses (end − start) × progress + start, e.g. y from 0
                // to 100 at 0.3 gives 30.
                float newX = androidx.activity.result.d_2.f(endPoint.x, x, keyframeProgress, x);
                float y = startPoint.y;
                point.set(newX, (endPoint.y - y) * keyframeProgress + y);
                // Returns the shared field, so a caller holding an earlier result sees it change.
                return point;
            }
        }
        throw new IllegalStateException("Missing values for keyframe.");
    }
}
