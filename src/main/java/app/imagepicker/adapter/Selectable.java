package app.imagepicker.adapter;

/**
 * 标记接口
 *
 */
public interface Selectable {
}
