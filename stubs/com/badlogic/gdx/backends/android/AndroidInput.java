// Stand-in for libGDX 0.9.x (not served): written from the game's calls.
package com.badlogic.gdx.backends.android;

import android.content.Context;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;

import java.util.ArrayList;
import java.util.HashSet;

/** Queues touch and key events as they come and hands them to the game at the start of a frame. */
class AndroidInput implements Input {
    private static final int TOUCH_DOWN = 0, TOUCH_UP = 1, TOUCH_DRAGGED = 2, KEY_DOWN = 3, KEY_UP = 4;

    private final Context context;
    private final ArrayList<int[]> events = new ArrayList<int[]>(); // kind, x or key code, y, pointer
    private final HashSet<Integer> pointersDown = new HashSet<Integer>();
    private final HashSet<Integer> keysDown = new HashSet<Integer>();
    private InputProcessor processor;
    private boolean catchBack, justTouched;
    private int x, y;

    AndroidInput(Context context) {
        this.context = context;
    }

    boolean onTouch(MotionEvent event) {
        int index = event.getActionIndex();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                queueTouch(TOUCH_DOWN, event, index);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                queueTouch(TOUCH_UP, event, index);
                break;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getPointerCount(); i++) {
                    queueTouch(TOUCH_DRAGGED, event, i);
                }
                break;
            default:
        }
        return true;
    }

    private void queueTouch(int kind, MotionEvent event, int index) {
        events.add(new int[] {kind, (int) event.getX(index), (int) event.getY(index), event.getPointerId(index)});
    }

    /** Queues a key event; true if the activity must not handle it (the back key, when caught). */
    boolean onKey(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN || event.getAction() == KeyEvent.ACTION_UP) {
            int kind = event.getAction() == KeyEvent.ACTION_DOWN ? KEY_DOWN : KEY_UP;
            events.add(new int[] {kind, event.getKeyCode(), 0, 0});
        }
        return catchBack && event.getKeyCode() == Keys.BACK;
    }

    /** Applies the queued events in order; justTouched() holds for this frame only. */
    void processEvents() {
        justTouched = false;
        ArrayList<int[]> pending = new ArrayList<int[]>(events);
        events.clear();
        for (int[] event : pending) {
            if (event[0] <= TOUCH_DRAGGED && event[3] == 0) {
                x = event[1];
                y = event[2];
            }
            switch (event[0]) {
                case TOUCH_DOWN:
                    pointersDown.add(event[3]);
                    justTouched = true;
                    if (processor != null) processor.touchDown(event[1], event[2], event[3], 0);
                    break;
                case TOUCH_UP:
                    pointersDown.remove(event[3]);
                    if (processor != null) processor.touchUp(event[1], event[2], event[3], 0);
                    break;
                case TOUCH_DRAGGED:
                    if (processor != null) processor.touchDragged(event[1], event[2], event[3]);
                    break;
                case KEY_DOWN:
                    keysDown.add(event[1]);
                    if (processor != null) processor.keyDown(event[1]);
                    break;
                default:
                    keysDown.remove(event[1]);
                    if (processor != null) processor.keyUp(event[1]);
            }
        }
    }

    @Override
    public int getX() {
        return x;
    }

    @Override
    public int getY() {
        return y;
    }

    @Override
    public boolean isTouched() {
        return !pointersDown.isEmpty();
    }

    @Override
    public boolean justTouched() {
        return justTouched;
    }

    @Override
    public boolean isKeyPressed(int key) {
        return keysDown.contains(key);
    }

    @Override
    public void setInputProcessor(InputProcessor processor) {
        this.processor = processor;
    }

    @Override
    public void setCatchBackKey(boolean catchBack) {
        this.catchBack = catchBack;
    }

    @Override
    public void vibrate(int milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(milliseconds);
        }
    }
}
