/*
 * Interpolates gradients, writing into one GradientColor allocated at construction and returning
 * that same instance every time. Its array size comes from the first keyframe's start value. Each
 * computeValue call blends every stop position and color of the keyframe's start and end
 * gradients.
 */
package animation.keyframe;

import android.graphics.PointF;

import app.util.IntegerEvaluator;

import java.util.List;

import model.GradientColor;
import text.StringHelper;
import utils.MiscUtils;
import value.Keyframe;

public final class GradientColorKeyframeAnimation extends KeyframeAnimation {
    public final GradientColor gradientColor;

    public GradientColorKeyframeAnimation(List keyframes) {
        super(keyframes);
        int i = 0;
        // The list must be non-empty, since element 0 is read; a null start value leaves both
        // arrays at length 0.
        GradientColor startValue = (GradientColor) ((Keyframe) keyframes.get(0)).startValue;
        if (startValue != null) {
            i = startValue.colors.length;
        }
        gradientColor = new GradientColor(new float[i], new int[i]);
    }

    @Override
    public final Object computeValue(Keyframe keyframe, float keyframeProgress) {
        GradientColor gradientColor = this.gradientColor;
        GradientColor startColor = (GradientColor) keyframe.startValue;
        GradientColor endColor = (GradientColor) keyframe.endValue;
        // Start and end must have the same stop count; otherwise an IllegalArgumentException
        // reports both counts.
        if (startColor.colors.length != endColor.colors.length) {
            throw new IllegalArgumentException(StringHelper.appendAndBuild(new StringBuilder("Cannot interpolate between gradients. Lengths vary (")
                    .append(startColor.colors.length).append(""), endColor.colors.length, ")"));
        }
        // Writes up to the keyframe's stop count into the shared arrays, so they must be at least
        // that long. Colors blend through IntegerEvaluator with the same progress as positions.
        for (int i = 0; i < startColor.colors.length; i++) {
            float startPosition = startColor.positions[i];
            float endPosition = endColor.positions[i];
            PointF pointF = MiscUtils.tempPoint;
            gradientColor.positions[i] = androidx.activity.result.d_2.f(endPosition, startPosition, keyframeProgress, startPosition);
            gradientColor.colors[i] = IntegerEvaluator.evaluate(keyframeProgress, startColor.colors[i], endColor.colors[i]);
        }
        // Callers get the shared instance, so a later call overwrites what they hold.
        return this.gradientColor;
    }
}
