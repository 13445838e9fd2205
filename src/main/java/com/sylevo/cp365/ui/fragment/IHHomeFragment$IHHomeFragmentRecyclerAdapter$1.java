package com.sylevo.cp365.ui.fragment;

import android.support.v7.widget.GridLayoutManager;

class IHHomeFragment$IHHomeFragmentRecyclerAdapter$1 extends GridLayoutManager.SpanSizeLookup {
	final IHHomeFragment.IHHomeFragmentRecyclerAdapter adapter;
	final GridLayoutManager manager;

	IHHomeFragment$IHHomeFragmentRecyclerAdapter$1(
			IHHomeFragment.IHHomeFragmentRecyclerAdapter adapter,
			GridLayoutManager manager) {
		this.adapter = adapter;
		this.manager = manager;
	}

	@Override
	public int getSpanSize(int position) {
		// View types 65281 and 65284 to 65286 take the whole row, 65282 takes one span, and any
		// other type takes four.
		switch (this.adapter.getItemViewType(position)) {
		case 65281:
		case 65284:
		case 65285:
		case 65286:
			return this.manager.getSpanCount();
		case 65282:
			return 1;
		default:
			return 4;
		}
	}
}
