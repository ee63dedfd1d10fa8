package com.lanverel.tetris;

import android.graphics.Bitmap;
import android.view.View;

import com.lanverel.tetris.util.AssetBitmapLoader;

final class HelpPageClickListener implements View.OnClickListener {

	private HelpActivity helpActivity;

	HelpPageClickListener(HelpActivity helpActivity) {
		this.helpActivity = helpActivity;
	}

	/**
	 * Page bitmaps are loaded on demand and cached in bitmaps by page index. Prev hides itself at
	 * page 0, and Next hides itself at lastPageIndex.
	 */
	public final void onClick(View view) {
		// 1.上一页 2.下一页
		switch (view.getId()) {
		case R.id.help_prev_button:
			if (helpActivity.pageIndex > 0) {
				helpActivity.pageIndex--;
				if (helpActivity.bitmaps.get(helpActivity.pageIndex) == null) {
					helpActivity.bitmaps
							.add(AssetBitmapLoader.loadBitmap(helpActivity
									.getApplicationContext(),
									HelpActivity.helpImages[helpActivity.pageIndex]));
				}
				helpActivity.helpView
						.setImageBitmap((Bitmap) helpActivity.bitmaps
								.get(helpActivity.pageIndex));
				helpActivity.nextButton.setVisibility(View.VISIBLE);
			} else {
				helpActivity.prevButton.setVisibility(View.GONE);
			}
			break;

		case R.id.help_next_button:
			if (helpActivity.pageIndex < helpActivity.lastPageIndex) {
				helpActivity.pageIndex++;
				// The size check comes first so get() is not called past the end for a page that
				// was never loaded.
				if (helpActivity.bitmaps.size() <= helpActivity.pageIndex
						|| helpActivity.bitmaps.get(helpActivity.pageIndex) == null) {
					helpActivity.bitmaps
							.add(AssetBitmapLoader.loadBitmap(helpActivity
									.getApplicationContext(),
									HelpActivity.helpImages[helpActivity.pageIndex]));
				}
				helpActivity.helpView
						.setImageBitmap((Bitmap) helpActivity.bitmaps
								.get(helpActivity.pageIndex));
				helpActivity.prevButton.setVisibility(View.VISIBLE);
			} else {
				helpActivity.nextButton.setVisibility(View.GONE);
			}
			break;

		default:
			break;
		}
		// Memory use is logged after every click, including clicks on unknown ids.
		helpActivity.logMemoryUsage();
	}

}
