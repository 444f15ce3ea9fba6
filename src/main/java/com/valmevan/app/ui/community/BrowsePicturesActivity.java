/*
 * Shows a swipeable full-screen picture viewer whose pages come from intent extras, either a list
 * of local resource ids or a list of image URLs, and keeps an "n/total" counter above them.
 * initViews picks the source, builds the fragment pager adapter and sets the starting page from
 * the index extra; onCreate then replaces that page with a saved position when the activity is
 * being recreated. onSaveInstanceState stores the pager's current item, and finish hands
 * currentIndex back to the caller under the "currentPager" extra.
 */
package com.valmevan.app.ui.community;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.ui.BaseActivity;

import java.util.List;

public class BrowsePicturesActivity extends BaseActivity {
	
	public static final String EXTRA_IMAGE_URLS = "image_urls";
	public static final String EXTRA_IMAGE_FILE = "image_file";
	public static final String EXTRA_IMAGE_INDEX = "image_index";
	
	private static final String STATE_POSITION_KEY = "STATE_POSITION";
	/**
	 * Starting page, taken from the index extra (default 0) and replaced by the saved position on
	 * recreation; finish returns this value, not the pager's current item.
	 */
	int currentIndex;
	
	private ViewPager viewPager;
	private ImageButton backButton;
	TextView pageCountText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_browse_pictures);
		
		initViews();
		
		// This runs after initViews, so a saved position replaces currentIndex and moves the pager
		// and counter away from the intent extra.
		if (savedInstanceState != null) {
			currentIndex = savedInstanceState.getInt(STATE_POSITION_KEY);
			viewPager.setCurrentItem(currentIndex);
			pageCountText.setText((currentIndex + 1) + "/" + viewPager.getAdapter().getCount());
		}
	}
	
	private void initViews() {
		
		backButton = (ImageButton) findViewById(R.id.img_browse_back);
		backButton.setOnClickListener(new BackClickListener(this));
		
		pageCountText = (TextView) findViewById(R.id.tv_picture_counts);
		
		currentIndex = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
		
		/*资源urls*/
		List<String> urls = this.getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
		/*本地res*/
		List<Integer> file = this.getIntent().getIntegerArrayListExtra(EXTRA_IMAGE_FILE);
		
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		
		// The resource-id list wins whenever it is present; the URL list is used only when the
		// resource extra is null.
		ImagePagerAdapter mAdapter = file != null
				? new ImagePagerAdapter(file, this.getSupportFragmentManager())
				: new ImagePagerAdapter(this.getSupportFragmentManager(), urls);
		
		viewPager.setAdapter(mAdapter);
		
		// The listener is given both lists, one of which is normally null.
		viewPager.addOnPageChangeListener(new PicturePageChangeListener(this, file, urls));
		viewPager.setCurrentItem(currentIndex);
		
		// The counter is 1-based while the index is 0-based, so index 2 of a five-item list shows
		// "3/5".
		if (file != null) {
			pageCountText.setText((currentIndex + 1) + "/" + file.size());
		} else {
			pageCountText.setText((currentIndex + 1) + "/" + urls.size());
		}

	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the pager's live position, which is what the restore step in onCreate reads back.
		outState.putInt(STATE_POSITION_KEY, viewPager.getCurrentItem());
	}
	
	@Override
	public void finish() {
		Intent i = new Intent();
		i.putExtra("currentPager", currentIndex);
		// Result code 1 is used instead of RESULT_OK, so a caller has to compare against 1 to read
		// the returned page.
		setResult(1, i);
		
		super.finish();
	}
	
	private class ImagePagerAdapter extends FragmentStatePagerAdapter {
		
		public List<String> urls;
		public List<Integer> fileIds;
		/**
		 * Fixed at construction from the list size, and 0 for a null list, so the pager shows no
		 * pages rather than failing.
		 */
		private int count = 0;
		
		public ImagePagerAdapter(FragmentManager fm, List<String> urls) {
			super(fm);
			this.urls = urls;
			count = urls != null ? urls.size() : 0;
		}
		
		public ImagePagerAdapter(List<Integer> fileIds, FragmentManager fm) {
			super(fm);
			this.fileIds = fileIds;
			count = fileIds != null ? fileIds.size() : 0;
		}
		
		@Override
		public int getCount() {
			return count;
			
		}
		
		@Override
		public Fragment getItem(int position) {
			// Resource pages get only their id; URL pages also get their 1-based position and the
			// total as strings, e.g. position 0 of 4 URLs gets "1" and "4".
			Fragment fragment = (fileIds != null)
					? ImageDetailFragment.newInstanceWithResId(fileIds.get(position))
					: ImageDetailFragment.newInstanceWithUrl(urls.get(position),
							"" + (position + 1), "" + urls.size());
			return fragment;
		}
	}


	
}
