/*
 * Feeds a gallery of thirteen mirror-effect thumbnails, each cell showing an image and a label
 * numbered by its position. getCount and getView both read the image array, so positions run from
 * 0 to 12 and map straight to array indices.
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
import android.widget.TextView;

import com.daltevia.mirrorphotoeditorcamera.R;

public class MirrorGalleryAdapter extends BaseAdapter {

	// Declare variables
	Context context;
	TextView textView;
	ImageView imageView;

	int[] image = { R.mipmap.effect0, R.mipmap.effect1,
			R.mipmap.effect2, R.mipmap.effect3, R.mipmap.effect4,
			R.mipmap.effect5, R.mipmap.effect6, R.mipmap.effect7,
			R.mipmap.effect8, R.mipmap.effect9, R.mipmap.effect10,
			R.mipmap.effect11, R.mipmap.effect12, };

	// Constructor
	public MirrorGalleryAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return image.length;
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

		// A fresh cell is inflated on every call and convertView is not reused; passing parent
		// with false applies its layout params without attaching the view.
		View itemView = inflater.inflate(R.layout.mirror_gallery, parent, false);
		imageView = itemView.findViewById(R.id.mirror_gallery_image);
		textView = itemView.findViewById(R.id.mirror_gallery_text);
		imageView.setImageResource(image[position]);

		// The label follows the zero-based position, so the first cell reads MR-0 and the last
		// reads MR-12.
		textView.setText("MR-" + position);

		itemView.setBackgroundColor(Color.RED);
		return itemView;
	}
}
