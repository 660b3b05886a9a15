/*
 * Touch-driven drawing view: each touch event extends one Path, which onDraw paints, and appends
 * the point to a flat list of shorts. The paint is fixed at construction from the application's
 * BrushSettings, so a brush change shows only on pads built afterwards. getStrokes turns the list
 * into the array the engine takes, and clear empties both the path and the list.
 */
package com.alnora.paint;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.alnora.AwtApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * A pad that draws the finger's strokes with the saved brush and records them for the
 * handwriting engine.
 */
public class DrawingView extends View {

    /**
     * Stroke widths in dp, in the order of the brush style index: pen, pencil, brush, marker.
     */
    private static final float[] WIDTHS = { 4, 2, 8, 6 };

    private final Path path = new Path();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final List<Short> points = new ArrayList<Short>();

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The brush is read through getInstance, so the application must have run onCreate before
        // the view is inflated.
        BrushSettings brush = AwtApplication.getInstance().getBrushSettings();
        paint.setColor(brush.getColor());
        // The modulo keeps the index inside the table; for example, style 5 gives index 1, the 2
        // dp pencil, which is 4 px at density 2.
        paint.setStrokeWidth(WIDTHS[brush.getStyleIndex() % WIDTHS.length] * getResources().getDisplayMetrics().density);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            path.moveTo(x, y);
            add(x, y);
            break;
        case MotionEvent.ACTION_MOVE:
            path.lineTo(x, y);
            add(x, y);
            break;
        case MotionEvent.ACTION_UP:
            path.lineTo(x, y);
            add(x, y);
            // (-1, 0) ends a stroke.
            points.add((short) -1);
            points.add((short) 0);
            break;
        default:
            // Other actions are neither consumed nor redrawn.
            return false;
        }
        invalidate();
        return true;
    }

    private void add(float x, float y) {
        // Negative coordinates, from dragging past the left or top edge, clamp to 0; this keeps -1
        // free for the stroke markers.
        points.add((short) Math.max(0, x));
        points.add((short) Math.max(0, y));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    /**
     * The strokes as x, y pairs, each stroke ended by (-1, 0) and the whole by (-1, -1), e.g. one
     * dot at (3, 4) gives {3, 4, -1, 0, -1, -1}. Null while nothing is drawn.
     */
    public short[] getStrokes() {
        if (points.isEmpty()) {
            return null;
        }
        short[] strokes = new short[points.size() + 2];
        for (int i = 0; i < points.size(); i++) {
            strokes[i] = points.get(i);
        }
        strokes[points.size()] = -1;
        strokes[points.size() + 1] = -1;
        return strokes;
    }

    public void clear() {
        path.reset();
        points.clear();
        invalidate();
    }

}
