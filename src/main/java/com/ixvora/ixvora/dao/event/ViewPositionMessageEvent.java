package com.ixvora.ixvora.dao.event;

/**
 * EventBus event with the screen position and size of a view, posted when the like button on a
 * feed card is tapped.
 */
public class ViewPositionMessageEvent {
    private int x;
    private int y;
    private int width;
    private int height;

    public ViewPositionMessageEvent(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
