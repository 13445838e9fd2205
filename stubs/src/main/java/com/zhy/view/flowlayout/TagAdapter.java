// Stand-in for the FlowLayout library's adapter (com.zhy.view.flowlayout.TagAdapter), which can't be had here: no
// registry serves it. Supplies a TagFlowLayout with one view per tag.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {

    private final List<T> datas;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(TagFlowLayout parent, int position, T t);
}
