// Stand-in for SwipeDeck's SwipeDeck: shows its adapter's cards as a stack (top card = current position), swipes the top card away by a horizontal drag, brings back the last swiped card, and reports swipes and an empty deck to its callback.
package com.daprlabs.aaron.swipedeck;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.FrameLayout;

import java.util.ArrayDeque;
import java.util.Deque;

public class SwipeDeck extends FrameLayout {

    /** How many cards of the stack are laid out at once (the top card and two behind it). */
    private static final int VISIBLE_CARDS = 3;
    /** A drag further than this share of the deck's width swipes the card away. */
    private static final float SWIPE_THRESHOLD = 0.33f;
    /** Rotation, in degrees, of a card dragged by the deck's full width. */
    private static final float MAX_ROTATION = 15f;
    /** Each card behind the top one is this much smaller and this many dp lower. */
    private static final float CARD_SCALE_STEP = 0.04f;
    private static final float CARD_OFFSET_DP = 8f;
    private static final int RETURN_DURATION = 200;
    private static final int SWIPE_DURATION = 200;

    private static final int DIRECTION_LEFT = -1;
    private static final int DIRECTION_RIGHT = 1;

    private Adapter adapter;
    private SwipeDeckCallback callback;
    private int currentPosition;
    /** Positions swiped away, newest first, with their direction (for unSwipeCard). */
    private final Deque<int[]> swipedCards = new ArrayDeque<>();
    /** The cards of the stack by adapter position, with the view type each was made for. */
    private SparseArray<View> cards = new SparseArray<>();
    private SparseIntArray cardTypes = new SparseIntArray();
    private boolean emptyReported;
    private boolean emptyCheckPosted;

    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            buildStack(true);
            postEmptyCheck();
        }

        @Override
        public void onInvalidated() {
            buildStack(false);
            postEmptyCheck();
        }
    };

    public SwipeDeck(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClipChildren(false);
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        currentPosition = 0;
        swipedCards.clear();
        emptyReported = false;
        for (int i = 0; i < cards.size(); i++) {
            removeView(cards.valueAt(i));
        }
        cards.clear();
        cardTypes.clear();
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        buildStack(false);
    }

    public void setCallback(SwipeDeckCallback callback) {
        this.callback = callback;
    }

    /** The adapter position of the top card; it equals the adapter's count once every card is swiped. */
    public int getCurrentPosition() {
        return currentPosition;
    }

    /** Rebuilds the stack from the adapter at the current position, with newly made card views. */
    public void reloadCard() {
        buildStack(false);
        postEmptyCheck();
    }

    /** Brings back the card swiped last, sliding it in from the side it left by. */
    public void unSwipeCard() {
        if (swipedCards.isEmpty() || adapter == null) {
            return;
        }
        int[] last = swipedCards.pop();
        if (last[0] >= adapter.getCount()) {
            return;
        }
        currentPosition = last[0];
        buildStack(true);
        View top = cards.get(currentPosition);
        if (top != null) {
            top.setTranslationX(last[1] * getWidth());
            top.setRotation(last[1] * MAX_ROTATION);
            top.animate().translationX(0).translationY(0).rotation(0).setDuration(RETURN_DURATION).start();
        }
    }

    private void swipeTopCard(int direction) {
        if (adapter == null || currentPosition >= adapter.getCount()) {
            return;
        }
        final View top = cards.get(currentPosition);
        long itemId = adapter.getItemId(currentPosition);
        swipedCards.push(new int[]{currentPosition, direction});
        currentPosition++;
        cards.remove(currentPosition - 1);
        cardTypes.delete(currentPosition - 1);
        buildStack(true);
        if (top != null) {
            // The swiped card leaves the deck at once; it is still drawn while it flies off.
            startViewTransition(top);
            removeView(top);
            top.animate()
                    .translationX(direction * (getWidth() + top.getWidth()))
                    .rotation(direction * MAX_ROTATION)
                    .setDuration(SWIPE_DURATION)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            endViewTransition(top);
                        }
                    })
                    .start();
        }
        if (callback != null) {
            if (direction == DIRECTION_LEFT) {
                callback.cardSwipedLeft(itemId);
            } else {
                callback.cardSwipedRight(itemId);
            }
        }
        reportEmptyIfNoCards();
    }

    /**
     * Makes the stack show the adapter's cards from the current position: one view per visible
     * position (re-bound from the view it had when reuse is asked and the view type is unchanged),
     * the top card last so it is drawn above the others.
     */
    private void buildStack(boolean reuse) {
        SparseArray<View> oldCards = cards;
        SparseIntArray oldTypes = cardTypes;
        cards = new SparseArray<>();
        cardTypes = new SparseIntArray();
        int count = adapter == null ? 0 : adapter.getCount();
        int end = Math.min(count, currentPosition + VISIBLE_CARDS);
        for (int position = currentPosition; position < end; position++) {
            int type = adapter.getItemViewType(position);
            View convertView = null;
            if (reuse && oldCards.get(position) != null && oldTypes.get(position) == type) {
                convertView = oldCards.get(position);
            }
            View card = adapter.getView(position, convertView, this);
            cards.put(position, card);
            cardTypes.put(position, type);
        }
        for (int i = 0; i < oldCards.size(); i++) {
            View old = oldCards.valueAt(i);
            if (cards.indexOfValue(old) < 0) {
                removeView(old);
            }
        }
        for (int position = end - 1; position >= currentPosition; position--) {
            View card = cards.get(position);
            if (card.getParent() == this) {
                card.bringToFront();
            } else {
                if (card.getParent() != null) {
                    ((ViewGroup) card.getParent()).removeView(card);
                }
                addView(card);
            }
            placeInStack(card, position - currentPosition);
        }
        if (cards.size() > 0) {
            emptyReported = false;
        }
    }

    /** Cards deeper in the stack are drawn a little smaller and lower than the one above. */
    private void placeInStack(View card, int depth) {
        card.animate().cancel();
        float scale = 1f - depth * CARD_SCALE_STEP;
        card.setScaleX(scale);
        card.setScaleY(scale);
        card.setTranslationX(0);
        card.setTranslationY(depth * CARD_OFFSET_DP * getResources().getDisplayMetrics().density);
        card.setRotation(0);
    }

    /**
     * A data change can leave the deck without cards only for a moment (an adapter is often
     * emptied and refilled in one go), so the deck reports itself empty only if it still is once
     * the main looper has finished the current work.
     */
    private void postEmptyCheck() {
        if (emptyCheckPosted) {
            return;
        }
        emptyCheckPosted = true;
        post(new Runnable() {
            @Override
            public void run() {
                emptyCheckPosted = false;
                reportEmptyIfNoCards();
            }
        });
    }

    private void reportEmptyIfNoCards() {
        if (adapter != null && cards.size() == 0 && !emptyReported) {
            emptyReported = true;
            if (callback != null) {
                callback.cardEmpty();
            }
        }
    }

    private View topCard() {
        return cards.get(currentPosition);
    }

    /** Taps go to the card's own views; a horizontal drag past the touch slop is taken over by the deck. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                return dragging || startDragIfSwiping(event);
            default:
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View top = topCard();
        if (top == null) {
            return false;
        }
        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || startDragIfSwiping(event)) {
                    top.setTranslationX(dx);
                    top.setTranslationY(dy);
                    top.setRotation(getWidth() == 0 ? 0 : MAX_ROTATION * dx / getWidth());
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    if (Math.abs(dx) > getWidth() * SWIPE_THRESHOLD) {
                        swipeTopCard(dx < 0 ? DIRECTION_LEFT : DIRECTION_RIGHT);
                    } else {
                        top.animate().translationX(0).translationY(0).rotation(0).setDuration(RETURN_DURATION).start();
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    top.animate().translationX(0).translationY(0).rotation(0).setDuration(RETURN_DURATION).start();
                }
                return true;
            default:
                return true;
        }
    }

    /** Starts dragging the top card when the finger has moved sideways past the slop and the callback allows it. */
    private boolean startDragIfSwiping(MotionEvent event) {
        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        if (topCard() == null || Math.abs(dx) <= touchSlop || Math.abs(dx) <= Math.abs(dy)) {
            return false;
        }
        if (callback != null && !callback.isDragEnabled(adapter.getItemId(currentPosition))) {
            return false;
        }
        dragging = true;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    public interface SwipeDeckCallback {
        void cardSwipedLeft(long stableId);

        void cardSwipedRight(long stableId);

        boolean isDragEnabled(long itemId);

        void cardEmpty();
    }
}
