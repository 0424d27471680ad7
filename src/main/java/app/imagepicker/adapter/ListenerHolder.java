/*
 * Holds at most one listener of a Selectable type; hasListener reports whether one is set, and
 * clearListener sets it back to null.
 */
package app.imagepicker.adapter;

/**
 * Listener Holder泛型类
 *
 */
public class ListenerHolder<T extends Selectable> {

    private T listener;

    public void setListener(T listener) {
        this.listener = listener;
    }

    public T getListener() {
        return listener;
    }

    public boolean hasListener() {
        return listener != null;
    }

    public void clearListener() {
        listener = null;
    }
}
