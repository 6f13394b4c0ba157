package com.ixvora.ixvora.chat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvora.ixvora.AppTest;
import com.ixvora.ixvora.R;

import java.time.Duration;
import java.util.function.Predicate;

/** What the chat tests look up on screen; shared by the chat test classes. */
final class ChatViews {

    private ChatViews() {
    }

    /** The first view under root (itself included) that p accepts, depth first; null if none. */
    static View find(View root, Predicate<View> p) {
        if (p.test(root)) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), p);
                if (v != null) return v;
            }
        return null;
    }

    /** The screen after a frame: list changes are drawn on the next frame, which needs the clock to move. */
    static boolean shows(Activity a, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
        return AppTest.screen(a).contains(text);
    }

    static RecyclerView messageList(Activity a) {
        return (RecyclerView) find(a.getWindow().getDecorView(), v -> v.getId() == R.id.recyclerView);
    }

    /**
     * The screen after the message list is scrolled to its newest row: a row the app adds while the list lays
     * itself out (the spinner of older history) leaves later changes undrawn until the list's next layout.
     */
    static boolean lists(Activity a, String text) {
        messageList(a).scrollToPosition(0);
        return shows(a, text);
    }

    /** The message rows the chat list holds (the spinner of older history left out). */
    static int rows(Activity a) {
        RecyclerView.Adapter<?> ad = messageList(a).getAdapter();
        int n = 0;
        for (int i = 0; i < ad.getItemCount(); i++) if (ad.getItemViewType(i) != 5) n++;
        return n;
    }
}
