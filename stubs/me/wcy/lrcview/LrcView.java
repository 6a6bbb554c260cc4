package me.wcy.lrcview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the lyrics view library, which no served package gives. It draws no lyrics; a
 * click while draggable hands the listener the time the drag reached, here the vertical scroll
 * offset, one pixel to a millisecond.
 */
public class LrcView extends View {
    private boolean draggable;
    private OnPlayClickListener onPlayClickListener;

    public interface OnPlayClickListener {
        boolean onPlayClick(LrcView view, long time);
    }

    public LrcView(Context context) {
        super(context);
    }

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDraggable(boolean draggable, OnPlayClickListener onPlayClickListener) {
        this.draggable = draggable;
        this.onPlayClickListener = onPlayClickListener;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        return draggable && onPlayClickListener != null && onPlayClickListener.onPlayClick(this, getScrollY());
    }
}
