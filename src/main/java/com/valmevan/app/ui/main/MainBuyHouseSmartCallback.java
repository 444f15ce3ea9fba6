/*
 * Fills the buy-house smart-select pager from a list of selection histories. On success it marks
 * every entry as saved on the server, creates or refills the pager's adapter, resets to page 0,
 * applies the page transformer once the pager has laid out, and selects the first entry. Each
 * failure path falls back to fragment.setupSmartViewPager. onLoading and onLoadFinish swap the
 * pager and its loading view.
 */
package com.valmevan.app.ui.main;

import android.view.View;

import com.valmevan.app.adapter.main.SmartVPAdapter;
import com.valmevan.app.model.house.SecondHandSmartSelectHistory;
import com.valmevan.app.net.NetCallbacks;

import java.util.ArrayList;
import java.util.Iterator;

class MainBuyHouseSmartCallback extends NetCallbacks.NetCallback {

	final MainBuyHouseFragment fragment;

	MainBuyHouseSmartCallback(MainBuyHouseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void getData(Object data, boolean fromCache) {
		updateSmartList((ArrayList) data, fromCache);
	}

	public void updateSmartList(ArrayList<SecondHandSmartSelectHistory> list, boolean fromCache) {
		// Two or more pages keep up to three pages on each side alive, and a single page sets the
		// limit to 0. An empty list leaves the limit as it was.
		if (list.size() >= 2) {
			fragment.smartViewPager.setOffscreenPageLimit(3);
		} else if (list.size() == 1) {
			fragment.smartViewPager.setOffscreenPageLimit(0);
		}

		Iterator iterator = list.iterator();

		SecondHandSmartSelectHistory history;
		while (iterator.hasNext()) {
			// The iterator is raw, so each element is cast.
			history = (SecondHandSmartSelectHistory) iterator.next();
			history.setSaveServer(true);
		}

		// The adapter is created only on the view's first result. Later results replace its list,
		// and the recommend flag is re-evaluated each time.
		if (fragment.smartViewPager.getAdapter() == null) {
			fragment.smartVPAdapter = new SmartVPAdapter(list, fragment.getActivity(), 1);
			if (fragment.getUserSession().getUid() == -1) {
				fragment.smartVPAdapter.setShowRecommend(true);
			} else {
				fragment.smartVPAdapter.setShowRecommend(false);
			}

			fragment.smartViewPager.setAdapter(fragment.smartVPAdapter);
		} else {
			if (fragment.getUserSession().getUid() == -1) {
				fragment.smartVPAdapter.setShowRecommend(true);
			} else {
				fragment.smartVPAdapter.setShowRecommend(false);
			}

			fragment.smartVPAdapter.setHouseList(list);
		}

		fragment.smartViewPager.setCurrentItem(0);
		// Posted so it runs after the pager has laid out its children. With more than one page,
		// child 1 is transformed at position 1.0. Otherwise the lone child is transformed at 0.1
		// and then at 0.0.
		fragment.smartViewPager.post(() -> {
			if (fragment.smartVPAdapter.getCount() > 1) {
				fragment.pageTransformer.transformPage(fragment.smartViewPager.getChildAt(1), 1.0F);
			} else {
				fragment.pageTransformer.transformPage(fragment.smartViewPager.getChildAt(0), 0.1F);
				fragment.pageTransformer.transformPage(fragment.smartViewPager.getChildAt(0), 0.0F);
			}
		});
		// selectedHouse is set directly to match page 0, which was just selected programmatically.
		history = list.get(0);
		fragment.selectedHouse = history;
	}

	@Override
	public void onNetError(int code) {
		fragment.setupSmartViewPager();
	}

	@Override
	public void noData(int code) {
		fragment.setupSmartViewPager();
	}

	@Override
	public void onError(int code, String msg) {
		// Logs the message at verbose level before falling back.
		org.xutils.common.util.LogUtil.v(msg);
		fragment.setupSmartViewPager();
	}

	@Override
	public void onLoading() {
		fragment.smartViewPager.setVisibility(View.GONE);
		fragment.smartLoadingView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadFinish() {
		fragment.smartViewPager.setVisibility(View.VISIBLE);
		fragment.smartLoadingView.setVisibility(View.GONE);
	}
}
