/*
 * Supplies the four home-screen grid cells, each built from the entries at the same index in the
 * icon, caption and colour arrays. The count comes from the icon array, and getView reads all
 * three arrays with the same position, so they must keep matching order and the captions must be
 * at least as long as the icons.
 */
package com.daltevia.mirrorphotoeditorcamera.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltevia.mirrorphotoeditorcamera.R;

public class ButtonsAdapter extends BaseAdapter {
	// Declare variables
	Context context;

	ImageView btnImage;
	TextView btnText;

	/**
	 * Drives getCount, and texts is read at the same index, so each new icon needs a matching
	 * caption.
	 */
	private int[] images = { R.mipmap.icon_effects, R.mipmap.icon_camera,
			R.mipmap.icon_rate,R.mipmap.icon_app };

	RelativeLayout relativeLayout;

	private final String myColors[] = { "#ef5350", "#54a74d",
			"#a02cb1", "#0271af", };

	private String color;

	private final String texts[] = { "Mirror Effects", "Camera", "Rate Now",
			"More Apps" };


	public ButtonsAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return images.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);

		View itemView = inflater.inflate(R.layout.buttongrid_layout, null);

		relativeLayout = itemView
				.findViewById(R.id.single_layout);

		btnText = itemView.findViewById(R.id.btn_text);

		btnImage = itemView.findViewById(R.id.btn_image);

		// The modulo lets colours repeat if more buttons than colours are added; with four of
		// each, position 2 gives 2 % 4 = 2, which is "#a02cb1".
		color = myColors[position % myColors.length];

		relativeLayout.setBackgroundColor(Color.parseColor(color));

		btnText.setText(texts[position]);

		btnImage.setImageResource(images[position]);

		return itemView;
	}
}
