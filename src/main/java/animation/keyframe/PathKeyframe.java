/*
 * Wraps a PointF keyframe and precomputes a Path from its start point to its end point, so a path
 * animation can sample positions along it. The constructor copies the source keyframe's values,
 * interpolator and frames, keeps the source for its control points, and builds the path at once.
 */
package animation.keyframe;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import core.Composition;
import utils.PathMeasureUtils;
import value.Keyframe;

public final class PathKeyframe extends Keyframe<PointF> {
    public Path path;

    public final Keyframe<PointF> keyframe;

    public PathKeyframe(Composition LottieComposition, Keyframe<PointF> lottieKeyframe) {
        super(LottieComposition, lottieKeyframe.startValue, lottieKeyframe.endValue, lottieKeyframe.interpolator, lottieKeyframe.startFrame, lottieKeyframe.endFrame);
        keyframe = lottieKeyframe;
        buildPath();
    }

    public final void buildPath() {
        // True when start and end are both set and equal; then no path is built and path stays
        // null, which PathKeyframeAnimation treats as a fixed point.
        boolean noStartEndChange = false;

        if (endValue != null && startValue != null && ((PointF) startValue).equals(((PointF) endValue).x, ((PointF) endValue).y)) {
            noStartEndChange = true;
        }
        PointF endPoint = (PointF) endValue;
        if (endPoint != null) {
            if (noStartEndChange) {
                return;
            } else {
                // Requires startValue to be non-null whenever endValue is, since moveTo reads it.
                PointF start = startValue;
                PointF controlPoint1 = keyframe.pathCp1;
                PointF controlPoint2 = keyframe.pathCp2;
                PathMeasure pathMeasure = PathMeasureUtils.pathMeasure;
                Path path2 = new Path();
                path2.moveTo(start.x, start.y);
                // Missing control points, or both of zero length, give a straight line. Otherwise
                // the control points are offsets from start and end, e.g. start (0,0) with pathCp1
                // (10,5) puts the first control point at (10,5).
                if (controlPoint1 == null || controlPoint2 == null || (controlPoint1.length() == 0.0f && controlPoint2.length() == 0.0f)) {
                    path2.lineTo(endPoint.x, endPoint.y);
                } else {
                    path2.cubicTo(start.x + controlPoint1.x, start.y + controlPoint1.y, endPoint.x + controlPoint2.x, endPoint.y + controlPoint2.y, endPoint.x, endPoint.y);
                }
                path = path2;
            }
        }
    }
}
