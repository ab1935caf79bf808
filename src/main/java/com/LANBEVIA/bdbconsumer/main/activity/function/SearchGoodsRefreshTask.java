/*
 * A Runnable that makes SearchGoodesActivity's result adapter redraw from its current goods list;
 * adapter must be set before it runs.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

class SearchGoodsRefreshTask implements Runnable {
    final SearchGoodesActivity activity;
    SearchGoodsRefreshTask(SearchGoodesActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        String queryname = activity.input.getText().toString();
        activity.adapter.notifyDataSetChanged();
    }
}
