/*
 * Turns a polyline into tangent control pairs for drawing a smoothed curve; n points give 2*(n-2)
 * controls, so fewer than three points give none.
 */
package com.bridelia.quota.view.chart;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * 由折线点计算平滑曲线的控制点。
 * 每个内部点 i (1..n-2) 产生两个控制点：先是 i 之前的，再是 i 之后的，
 * 所以第 0 段用控制点 0，第 i 段用 2i-1 和 2i，最后一段用最后一个控制点。
 */
public class Bezier {
    private static final float SMOOTHNESS = 0.2f;
    private final List<Point> controls = new ArrayList<Point>();

    public Bezier(Point[] points) {
        for (int i = 1; i < points.length - 1; i++) {
            Point prev = points[i - 1];
            Point cur = points[i];
            Point next = points[i + 1];
            // The tangent at cur runs parallel to prev→next, scaled by SMOOTHNESS, e.g. prev
            // (0,0), cur (10,10), next (20,0) gives dx 4, dy 0 and controls (6,10) and (14,10).
            float dx = (next.x - prev.x) * SMOOTHNESS;
            float dy = (next.y - prev.y) * SMOOTHNESS;
            controls.add(new Point(Math.round(cur.x - dx), Math.round(cur.y - dy)));
            controls.add(new Point(Math.round(cur.x + dx), Math.round(cur.y + dy)));
        }
    }

    public Point getPoint(int index) {
        return controls.get(index);
    }

    public int getPointCount() {
        return controls.size();
    }
}
