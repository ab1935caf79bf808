/*
 * Callbacks that an order row raises for photo grid taps and long presses.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

public interface OrderDetailListener {
    void onAddClick(int position);

    void onImageReplaced(int position, int index);
}
