/*
 * Binds the buy-house "more" dialog. CustomDialog calls onDialogCreated with the window, and
 * xUtils then injects the two layouts and registers onMenuClick for the five listed views. Each
 * click records a statistic or opens a page through the fragment. The injected fields and the
 * click handler only exist after onDialogCreated, and that method always hides the index-house
 * entry.
 */
package com.valmevan.app.ui.main;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.valmevan.app.R;
import com.valmevan.app.ui.findstore.FindShopActivity;
import com.valmevan.app.ui.indexselecthouse.IndexSelectHouseActivity;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.view.CustomDialog;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

class MainBuyHouseMenuDialog implements CustomDialog.DialogCreatedCallback {

	@ViewInject(value = R.id.ll_index_house)
	private LinearLayout indexHouseLayout;
	@ViewInject(value = R.id.ll_no_disturb)
	private LinearLayout noDisturbLayout;

	final MainBuyHouseFragment fragment;
	final CustomDialog dialog;

	MainBuyHouseMenuDialog(MainBuyHouseFragment fragment, CustomDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Event(value = {R.id.ll_find_shop, R.id.ll_no_disturb, R.id.iv_close, R.id.ll_find_calculation, R.id.ll_index_house}, type = View.OnClickListener.class)
	private void onMenuClick(View view) {
		switch (view.getId()) {
			case R.id.iv_close:
				dialog.dismiss();
				break;
			// The calculator page opens only once home data has loaded, but the dialog is
			// dismissed either way.
			case R.id.ll_find_calculation:
				fragment.clickCollect.collect(16);
				if (fragment.homeData != null) {
					fragment.openWebView(304, fragment.homeData.getCalculator(), fragment.calculatorTitle);
				}

				dialog.dismiss();
				break;
			case R.id.ll_find_shop:
				fragment.clickCollect.collect(15);
				fragment.startPageWithView(FindShopActivity.class, null, view);
				dialog.dismiss();
				break;
			// Unlike the other entries, this one leaves the dialog open.
			case R.id.ll_index_house:
				fragment.startPage(IndexSelectHouseActivity.class);
				break;
			case R.id.ll_no_disturb:
				String url;
				// The web host is picked by which environment marker the base URL contains, with
				// the last branch as the default. The cityid parameter is SUCCESS_CODE.
				if (Constants.BASE_URL.contains("appapi-test-old")) {
					url = "https://m-test.homes.example/appavoid/index?cityid=" + Constants.SUCCESS_CODE;
				} else if (Constants.BASE_URL.contains("appapi-old")) {
					url = "https://m.homes-cn.example/appavoid/index?cityid=" + Constants.SUCCESS_CODE;
				} else {
					url = "https://m.homes.example/appavoid/index?cityid=" + Constants.SUCCESS_CODE;
				}

				fragment.openWebViewWithTitle(6,
					url, "", fragment.getResources().getString(R.string.no_disturb));
				dialog.dismiss();
		}
	}

	@Override
	public void onDialogCreated(Window window, AlertDialog alertDialog) {
		x.view().inject(this, window.getDecorView());
		// The no-disturb entry appears only when SUCCESS_CODE is "1", the same value that is sent
		// as cityid.
		if (!Constants.SUCCESS_CODE.equals("1")) {
			noDisturbLayout.setVisibility(View.GONE);
		}

		indexHouseLayout.setVisibility(View.GONE);
	}
}
