// Stand-in for com.daasuu.gpuv's GlFilter (one GL shader pass over the camera frame). The stand-in
// renderer draws no camera frames, so a filter only keeps its settings; this base filter leaves the
// picture as it is.
package com.daasuu.gpuv.egl.filter;

public class GlFilter {
}
