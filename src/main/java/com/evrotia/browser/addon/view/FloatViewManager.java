/*
 * Supplies the floating image shown while a list row is dragged. createFloatView copies the row's
 * drawing cache into a bitmap and shows it in one reused ImageView sized like the row.
 * destroyFloatView clears that image and recycles the bitmap, and dragging itself needs no work
 * here.
 */
package com.evrotia.browser.addon.view;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

public class FloatViewManager implements FloatViewProvider {

	private Bitmap dragBitmap;
	private ListView listView;
	private ImageView floatImage;
	private int backgroundColor = Color.BLACK;
	
	public FloatViewManager(ListView lv) {
		listView = lv;
	}
	
	public void setBackgroundColor(int color) {
		backgroundColor = color;
	}

	@Override
	public View createFloatView(int position) {
		// Maps a position to a child index by subtracting the first visible position and adding
		// the header count. For example, position 7 with first visible 5 and one header gives
		// child 3, and an off-screen row gives null.
		int childAdapterPosition = position - listView.getFirstVisiblePosition()
				+ listView.getHeaderViewsCount();
		View childView = listView.getChildAt(childAdapterPosition);
		if (childView != null) {
			childView.setPressed(false);
			childView.setDrawingCacheEnabled(true);
			dragBitmap = Bitmap.createBitmap(childView.getDrawingCache());
			childView.setDrawingCacheEnabled(false);

			if (floatImage == null) {
				floatImage = new ImageView(listView.getContext());
			}
			
			floatImage.setBackgroundColor(backgroundColor);
			floatImage.setPadding(0, 0, 0, 0);
			floatImage.setImageBitmap(dragBitmap);
			floatImage.setLayoutParams(new ViewGroup.LayoutParams(childView.getWidth(), childView
					.getHeight()));
			
			return floatImage;
		}
		
		return null;
	}

	@Override
	public void dragFloatView(View floating, Point floatPoint, Point touchPoint) {		
	}

	@Override
	public void destroyFloatView(View floatView) {		
		
		ImageView imageView = (ImageView) floatView;
		imageView.setImageDrawable(null);
		dragBitmap.recycle();
		dragBitmap = null;
	}
}
