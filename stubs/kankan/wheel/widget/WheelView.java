// Stand-in for android-wheel (kankan.wheel.widget): a wheel of text rows, turned by dragging and flinging.
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import kankan.wheel.widget.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the current item's text on the centre row with its neighbours above and below, shifted by
 * offset; dragging feeds scroll, which turns offset beyond half an item height into a new current
 * item, wrapping when cyclic and stopping at the ends otherwise, and notifies listeners on each
 * change. On release the Scroller flings, and the scrolling runnable then eases the nearest item
 * back to the centre. Unlike the library, rows are text drawn with one Paint rather than views
 * from the adapter, and an item is twice the text size high.
 */
public class WheelView extends View {
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private WheelViewAdapter viewAdapter;
    private VelocityTracker velocityTracker;
    private int currentItem;
    private int visibleItems = 5;
    private boolean cyclic;
    // Distance in pixels the current item has been moved up from the centre row.
    private float offset;
    private float lastTouchY;
    private int lastScrollY;

    // Runs a fling, then moves the nearest item back to the centre.
    private final Runnable scrolling = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                scroll(scroller.getCurrY() - lastScrollY);
                lastScrollY = scroller.getCurrY();
                postOnAnimation(this);
            } else if (Math.abs(offset) >= 1) {
                lastScrollY = 0;
                scroller.startScroll(0, 0, 0, -Math.round(offset), 200);
                postOnAnimation(this);
            } else {
                offset = 0;
                invalidate();
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(18);
    }

    public void setTextSize(float sp) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        offset = 0;
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            index = (index % count + count) % count;
        }
        scroller.forceFinished(true);
        offset = 0;
        change(index);
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private void change(int index) {
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, index);
            }
        }
    }

    private int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private int itemHeight() {
        return Math.round(paint.getTextSize() * 2);
    }

    private String text(int index) {
        CharSequence text = viewAdapter.getItemText(index);
        return text == null ? "" : text.toString();
    }

    private void scroll(float dy) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        int height = itemHeight();
        offset += dy;
        int item = currentItem + Math.round(offset / height);
        if (cyclic) {
            offset -= (item - currentItem) * height;
            item = (item % count + count) % count;
        } else {
            item = Math.max(0, Math.min(count - 1, item));
            offset -= (item - currentItem) * height;
            if ((item == 0 && offset < 0) || (item == count - 1 && offset > 0)) {
                offset = 0;
                scroller.forceFinished(true);
            }
        }
        change(item);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || itemsCount() == 0) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                removeCallbacks(scrolling);
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                scroll(lastTouchY - event.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                int range = itemsCount() * itemHeight();
                lastScrollY = 0;
                scroller.fling(0, 0, 0, -(int) velocityTracker.getYVelocity(), 0, 0, -range, range);
                velocityTracker.recycle();
                velocityTracker = null;
                postOnAnimation(scrolling);
                break;
        }
        lastTouchY = event.getY();
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = 0;
        for (int i = 0; i < itemsCount(); i++) {
            width = Math.max(width, paint.measureText(text(i)));
        }
        setMeasuredDimension(
                resolveSize((int) width + itemHeight() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(itemHeight() * visibleItems + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int height = itemHeight();
        float centerY = getHeight() / 2f;
        paint.setColor(0xFFDDDDDD);
        canvas.drawLine(0, centerY - height / 2f, getWidth(), centerY - height / 2f, paint);
        canvas.drawLine(0, centerY + height / 2f, getWidth(), centerY + height / 2f, paint);
        int count = itemsCount();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float baseline = -(metrics.ascent + metrics.descent) / 2;
        for (int i = -visibleItems / 2 - 1; i <= visibleItems / 2 + 1; i++) {
            int index = currentItem + i;
            if (cyclic && count > 0) {
                index = (index % count + count) % count;
            }
            if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + i * height - offset;
            paint.setColor(Math.abs(y - centerY) < height / 2f ? 0xFF333333 : 0xFFAAAAAA);
            canvas.drawText(text(index), getWidth() / 2f, y + baseline, paint);
        }
    }
}
