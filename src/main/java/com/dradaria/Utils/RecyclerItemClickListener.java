/*
 * Reports taps on RecyclerView rows to an OnItemClickListener. Every intercepted touch goes to a
 * GestureDetector that accepts only single taps. When it recognises one over a child view, the
 * child and its adapter position are passed on. The listener never intercepts, so scrolling and
 * child views still get their events.
 */
package com.dradaria.Utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    private OnItemClickListener listener;

    GestureDetector gestureDetector;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View childView = rv.findChildViewUnder(e.getX(), e.getY());
        if (childView != null && listener != null && gestureDetector.onTouchEvent(e)) {
            // The position is RecyclerView.NO_POSITION when the row is being removed or the
            // adapter has pending changes.
            listener.onItemClick(childView, rv.getChildAdapterPosition(childView));
        }
        return false;
    }

    @Override   public void onRequestDisallowInterceptTouchEvent (boolean disallowIntercept) { }

    @Override public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {
    }

}
