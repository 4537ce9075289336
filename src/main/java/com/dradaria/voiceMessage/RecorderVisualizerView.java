package com.dradaria.voiceMessage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class RecorderVisualizerView extends View {

    private Paint paint = new Paint();
    private List<Float> amplitudes;
    private int width;
    private int height;

    public RecorderVisualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#286da8"));
        paint.setStrokeWidth(2);
    }

    public void clearAmplitudes() {
        amplitudes.clear();
    }

    @Override
    public void onDraw(Canvas canvas) {

        int centerY = height / 2;
        float maxAmplitude = 100;
        float lastX = 0;

        for (float currentAmplitude : amplitudes) {
            float scaledHeight = currentAmplitude / maxAmplitude;
            float startY = centerY + scaledHeight / 2;
            float stopY = centerY - scaledHeight / 2;

            float currentX = lastX + 2f;
            canvas.drawLine(currentX, startY, currentX, stopY, paint);

            lastX = currentX;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        width = w;
        height = h;
        // A capacity of width/2 matches the most lines that fit, and any resize discards the
        // earlier values.
        amplitudes = new ArrayList<>(width / 2);
    }

    public void addAmplitude(float amplitude) {

        amplitudes.add(amplitude);

        // Drop the oldest value once the lines (2px apart) fill the width
        if (amplitudes.size() * 2 >= width) {
            amplitudes.remove(0);
        }
    }
}
