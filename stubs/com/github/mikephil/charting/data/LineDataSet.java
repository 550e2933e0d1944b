package com.github.mikephil.charting.data;

import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.formatter.IFillFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Chart stand-in: a line data set with the style fields the app sets, under the names it sets them.
 * The drawing reads a (line colours), x (line width), F and C (circle colours and radius), D, A and
 * L (fill under the line, its drawable and its base line).
 */
public class LineDataSet extends DataSet {
    public final String label;
    public ArrayList<Integer> a = new ArrayList<>();
    public ArrayList<Integer> b = new ArrayList<>();
    public ArrayList<Integer> F = new ArrayList<>();
    public int g, u;
    public float h, i, n, x, C, H, I;
    public boolean l, D, N;
    public DashPathEffect j, y, K;
    public IFillFormatter L;
    public Drawable A;

    public LineDataSet(String label, List<Entry> entries) {
        super(entries);
        this.label = label;
    }
}
