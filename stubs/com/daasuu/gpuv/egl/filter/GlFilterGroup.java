// Stand-in for com.daasuu.gpuv's GlFilterGroup (its filters drawn one after another), with the adjust
// values this project sets and reads back in "apple" mode, each the 0..100 progress the value pop
// gives: blur, saturation (baohe), hue (sediao), highlight (gaoguang) and shadow (yinying). A change
// is also pushed into the group's filter of the matching kind, if it has one.
package com.daasuu.gpuv.egl.filter;

import java.util.Arrays;
import java.util.List;

public class GlFilterGroup extends GlFilter {
    private final List<GlFilter> filters;
    private int blurValue;
    private int mBaoheProgress;
    private int mSediaoProgress;
    private int mGaoguangProgress;
    private int mYinyingProgress;

    public GlFilterGroup(GlFilter... filters) {
        this.filters = Arrays.asList(filters);
        reset();
    }

    // The unchanged picture: no blur, saturation at its middle (50 gives 1), no hue turn, highlight
    // or shadow.
    public void reset() {
        blurValue = 0;
        mBaoheProgress = 50;
        mSediaoProgress = 0;
        mGaoguangProgress = 0;
        mYinyingProgress = 0;
        apply();
    }

    public int getBlurValue() {
        return blurValue;
    }

    public void setBlurValue(int blurValue) {
        this.blurValue = blurValue;
        apply();
    }

    public int getmBaoheProgress() {
        return mBaoheProgress;
    }

    public void setmBaoheValue(int progress) {
        mBaoheProgress = progress;
        apply();
    }

    public int getmSediaoProgress() {
        return mSediaoProgress;
    }

    public void setmSediaoProgress(int progress) {
        mSediaoProgress = progress;
        apply();
    }

    public int getmGaoguangProgress() {
        return mGaoguangProgress;
    }

    public void setmGaoguangProgress(int progress) {
        mGaoguangProgress = progress;
        apply();
    }

    public int getmYinyingProgress() {
        return mYinyingProgress;
    }

    public void setmYinyingProgress(int progress) {
        mYinyingProgress = progress;
        apply();
    }

    private void apply() {
        for (GlFilter filter : filters) {
            if (filter instanceof GlGaussianBlurFilter) {
                ((GlGaussianBlurFilter) filter).setBlurSize(blurValue / 10f);
            } else if (filter instanceof GlSaturationFilter) {
                ((GlSaturationFilter) filter).setSaturation(mBaoheProgress / 50f);
            } else if (filter instanceof GlHueFilter) {
                ((GlHueFilter) filter).setHue(mSediaoProgress * 3.6f);
            } else if (filter instanceof GlHighlightShadowFilter) {
                ((GlHighlightShadowFilter) filter).setHighlights(1f - mGaoguangProgress / 100f);
                ((GlHighlightShadowFilter) filter).setShadows(mYinyingProgress / 100f);
            }
        }
    }
}
