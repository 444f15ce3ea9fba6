package com.valmevan.app.view.tablayout;

/**
 * How SmartTabStrip's indicator moves from one tab to the next while paging (stl_indicatorInterpolation):
 * 0 smart (the leading edge runs ahead, the trailing edge follows), 1 linear.
 */
abstract class TabIndicatorInterpolator {
    static final int ID_SMART = 0;
    static final int ID_LINEAR = 1;

    static TabIndicatorInterpolator of(int id) {
        return id == ID_LINEAR ? new Linear() : new Smart();
    }

    /** Share (0..1) of the way to the next tab that the left edge has moved at this offset. */
    abstract float getLeftEdge(float offset);

    abstract float getRightEdge(float offset);

    float getThickness(float offset) {
        return 1f;
    }

    private static final class Linear extends TabIndicatorInterpolator {
        @Override
        float getLeftEdge(float offset) {
            return offset;
        }

        @Override
        float getRightEdge(float offset) {
            return offset;
        }
    }

    private static final class Smart extends TabIndicatorInterpolator {
        @Override
        float getLeftEdge(float offset) {
            return offset * offset;
        }

        @Override
        float getRightEdge(float offset) {
            return 1f - (1f - offset) * (1f - offset);
        }

        @Override
        float getThickness(float offset) {
            return 1f / (1f - getLeftEdge(offset) + getRightEdge(offset));
        }
    }
}
