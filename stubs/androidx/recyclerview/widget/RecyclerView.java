// Stand-in for androidx.recyclerview RecyclerView: binds every item as a row in a vertical, drag-scrollable list.
package androidx.recyclerview.widget;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.google.android.gms.internal.ads.nw1;

import java.util.ArrayList;
import java.util.List;

import recycler.ItemHolder;
import recycler.ItemLayoutParams;
import recycler.LayoutController;
import widget.ChildViewTracker;

public class RecyclerView extends ViewGroup {
    public static final int NO_POSITION = -1;

    public final ArrayList<RecyclerView.OnItemTouchListener> M = new ArrayList<>();
    public ChildViewTracker mChildHelper = new ChildViewTracker();
    public LayoutController mLayout;
    public nw1 mRecycler;
    public final State mState = new State();
    public boolean mItemsAddedOrRemoved;
    public boolean mItemsChanged;

    public static final class State {
        public boolean mStructureChanged;
    }

    private final Runnable observer = this::onDataChanged;
    private final int touchSlop;
    private LinearLayoutManager layoutManager;
    private RecyclerView.Adapter adapter;
    private RecyclerView.OnItemTouchListener interceptor;
    private int contentHeight;
    private float lastY;
    private boolean dragging;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Always null here; AndroidX returns the holder kept in the child's layout params.
     */
    public static ItemHolder getChildViewHolderInt(View child) {
        return null;
    }

    public static RecyclerView.ViewHolder I(View child) {
        return null;
    }

    /**
     * The manager is stored but never consulted, so rows are always stacked vertically whatever
     * its orientation; AndroidX delegates all layout to it.
     */
    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        requestLayout();
    }

    /**
     * Ignored here; AndroidX records the flag and uses it when adapter changes arrive.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        if (this.adapter != null) this.adapter.mObservable.unregister(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.mObservable.register(observer);
        rebuild();
    }

    public int F(RecyclerView.ViewHolder holder) {
        return holder.mOwnerRecyclerView == this && adapter != null && holder.position < adapter.getItemCount() ? holder.position : NO_POSITION;
    }

    public void a0(int position) {
        View child = position >= 0 && position < getChildCount() ? getChildAt(position) : null;
        scrollTo(0, 0);
        if (child != null) scrollVerticallyBy(child.getTop());
    }

    private void onDataChanged() {
        if (Looper.myLooper() == Looper.getMainLooper()) rebuild();
        else post(this::rebuild);
    }

    /**
     * Every item is created and bound at once with view type 0, with no recycling; AndroidX
     * creates and binds only the holders its layout manager needs.
     */
    private void rebuild() {
        removeAllViews();
        if (adapter != null) {
            for (int i = 0, n = adapter.getItemCount(); i < n; i++) {
                RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(this, 0);
                holder.mOwnerRecyclerView = this;
                holder.mBindingAdapter = adapter;
                holder.position = i;
                adapter.onBindViewHolder(holder, i);
                addView(holder.itemView);
            }
        }
        scrollVerticallyBy(0);
    }

    private void scrollVerticallyBy(int dy) {
        int max = Math.max(0, contentHeight - getHeight());
        scrollTo(0, Math.max(0, Math.min(max, getScrollY() + dy)));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int total = getPaddingTop() + getPaddingBottom();
        int maxWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChildWithMargins(child, widthMeasureSpec, 0, unspecified, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            total += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
        }
        contentHeight = total;
        setMeasuredDimension(resolveSize(maxWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(total, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            y += lp.topMargin;
            int x = getPaddingLeft() + lp.leftMargin;
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            y += child.getMeasuredHeight() + lp.bottomMargin;
        }
        scrollVerticallyBy(0);
    }

    private boolean findInterceptor(MotionEvent event) {
        for (RecyclerView.OnItemTouchListener listener : new ArrayList<>(M)) {
            if (listener.onInterceptTouchEvent(event)) {
                interceptor = listener;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            interceptor = null;
            dragging = false;
            lastY = event.getY();
        }
        if (interceptor != null || findInterceptor(event)) return true;
        if (action == MotionEvent.ACTION_MOVE && !dragging && Math.abs(event.getY() - lastY) > touchSlop) {
            dragging = true;
            lastY = event.getY();
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (interceptor == null && action != MotionEvent.ACTION_DOWN) findInterceptor(event);
        if (interceptor != null) {
            interceptor.onTouchEvent(event);
            return true;
        }
        float y = event.getY();
        if (action == MotionEvent.ACTION_DOWN) {
            lastY = y;
        } else if (action == MotionEvent.ACTION_MOVE) {
            if (!dragging && Math.abs(y - lastY) > touchSlop) dragging = true;
            if (dragging) {
                scrollVerticallyBy((int) (lastY - y));
                lastY = y;
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragging = false;
        }
        return true;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new ItemLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new ItemLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new ItemLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof ItemLayoutParams;
    }

    public abstract static class Adapter {
        public final AdapterDataObservable mObservable = new AdapterDataObservable();

        public abstract int getItemCount();

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);
    }

    /**
     * Passes only a whole-list change signal to plain Runnables; AndroidX's observable also
     * reports ranges of items inserted, removed, moved or changed.
     */
    public static final class AdapterDataObservable {
        private final List<Runnable> observers = new ArrayList<>();

        public void register(Runnable observer) {
            observers.add(observer);
        }

        public void unregister(Runnable observer) {
            observers.remove(observer);
        }

        public void notifyChanged() {
            for (Runnable observer : new ArrayList<>(observers)) observer.run();
        }
    }

    public static class ViewHolder extends ItemHolder {
        public RecyclerView mOwnerRecyclerView;
        public Adapter mBindingAdapter;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Both methods lack the RecyclerView argument, and onRequestDisallowInterceptTouchEvent is
     * absent, unlike AndroidX's interface.
     */
    public interface OnItemTouchListener {
        void onTouchEvent(MotionEvent event);

        boolean onInterceptTouchEvent(MotionEvent event);
    }
}
