/*
 * Builds a grid of weekly time slots, 7 cells per row, where each cell's position gives a column
 * (position % 7) and a row (position / 7). Together these form a key into weekEntities, and that
 * entry's status and num set the cell's text, colour and whether it can be tapped. Until a cell is
 * tapped, the preset selectedKey decides which cell is highlighted and reported to the listener. A
 * tap records the position, redraws the grid and reports the slot.
 */
package com.sylevo.cp365.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.WeekEntity;

import java.util.HashMap;
import java.util.List;

public class MyGridViewAdapter extends BaseAdapter {
	Context context;
	List<String> times;
	HashMap<String, WeekEntity> weekEntities;
	/**
	 * Static, so one listener is shared by every adapter instance; it must be set before the grid
	 * is first drawn, or the preset cell's callback is missed.
	 */
	public static IItemClickListener itemClickListener;
	/**
	 * -1 means nothing has been tapped yet; while it holds, selectedKey drives highlighting
	 * instead.
	 */
	int selectedPosition = -1;
	private String selectedKey = "";
	boolean selectable = true;

	public MyGridViewAdapter(Context context, List<String> times, HashMap<String, WeekEntity> weekEntities, String key) {
		this.context = context;
		this.times = times;
		this.weekEntities = weekEntities;
		this.selectedKey = key;
	}

	public static void setItemClickListener(IItemClickListener itemClickListener) {
		MyGridViewAdapter.itemClickListener = itemClickListener;
	}

	@Override
	public int getCount() {
		// The cell count comes from the map, not from times, so times needs one label per row of
		// 7. For example, 14 map entries need 2 labels.
		return weekEntities.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.ih_select_time_item, null);
			holder.timeView = (TextView) convertView.findViewById(R.id.time_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.timeView.setText(times.get(position / 7));

		// Key format: "<day of week>_<hour>", rows start at 8 o'clock
		String key = String.format("%d_%02d", position % 7, 8 + position / 7);
		// Every key built here must exist in the map. For example, position 9 gives column 2 and
		// row 1, so the key is "2_09".
		final WeekEntity weekEntity = weekEntities.get(key);
		// Status "0" draws a grey outlined, disabled cell. For status "1", num "0" gives a greyed
		// full cell, and any other count shows the places left.
		if (weekEntity.getStatus().equals("0")) {
			holder.timeView.setBackgroundResource(R.drawable.select_inquiry_time_grey_kuang);
			holder.timeView.setTextColor(context.getResources().getColor(R.color.text_153));

			holder.timeView.setEnabled(false);
		} else if (weekEntity.getStatus().equals("1")) {
			if (weekEntity.getNum().equals("0")) {
				holder.timeView.setText(times.get(position / 7) + "\n已满");
				holder.timeView.setBackgroundResource(R.drawable.select_inquiry_time_grey_bg);
				holder.timeView.setTextColor(context.getResources().getColor(R.color.text_153));

				holder.timeView.setEnabled(false);
			} else {
				holder.timeView.setBackgroundResource(R.drawable.select_inquiry_time_grey_kuang);
				holder.timeView.setTextColor(context.getResources().getColor(R.color.text_34));
				holder.timeView.setText(times.get(position / 7) + "\n剩" + weekEntity.getNum() + "人");

				holder.timeView.setEnabled(true);
			}
		}
		// The preset cell calls the listener on every redraw until a tap sets selectedPosition. It
		// passes true only for status "1" with places left.
		if (selectedPosition == -1) {
			if (selectedKey.equals(key)) {
				if (weekEntity.getStatus().equals("0")) {
					if (itemClickListener != null)
						itemClickListener.onTimeItemClick(weekEntity, key, times.get(position / 7), false);
				} else if (weekEntity.getStatus().equals("1")) {
					if (weekEntity.getNum().equals("0")) {

						if (itemClickListener != null)
							itemClickListener.onTimeItemClick(weekEntity, key, times.get(position / 7), false);
					} else {
						holder.timeView.setBackgroundResource(R.drawable.select_inquiry_time_green_kuang);
						holder.timeView.setTextColor(context.getResources().getColor(R.color.text_all_green));

						if (itemClickListener != null)
							itemClickListener.onTimeItemClick(weekEntity, key, times.get(position / 7), true);
					}
				}
			}
		} else {
			// Recycled views are restyled above on each call, so only the tapped cell turns green
			// here.
			if (position == selectedPosition) {
				holder.timeView.setBackgroundResource(R.drawable.select_inquiry_time_green_kuang);
				holder.timeView.setTextColor(context.getResources().getColor(R.color.text_all_green));
				holder.timeView.setText(times.get(position / 7) + "\n剩" + weekEntity.getNum() + "人");
				holder.timeView.setEnabled(true);
			}
		}
		holder.timeView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// This is set before notifyDataSetChanged so the redraw highlights this cell and
				// skips the preset-key branch.
				selectedPosition = position;
				notifyDataSetChanged();
				if (itemClickListener != null)
					itemClickListener.onTimeItemClick(weekEntity, String.format("%d_%02d", position % 7, 8 + position / 7), times.get(position / 7),
							true);
			}
		});
		return convertView;
	}

	public interface IItemClickListener {

		/**
		 * isFromItemClick is true for taps and for a pickable preset cell, and false for a preset
		 * cell that cannot be picked.
		 */
		void onTimeItemClick(WeekEntity weekEntity, String key, String timeinterval, boolean isFromItemClick);
	}

	/**
	 * Kept in the tag of a recycled convertView so findViewById runs only when a view is first
	 * inflated.
	 */
	class ViewHolder {

		TextView timeView;
	}
}
