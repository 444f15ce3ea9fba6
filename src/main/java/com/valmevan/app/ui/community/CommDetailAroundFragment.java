/*
 * Shows a community's surroundings page: a static map image, an address line and four category
 * rows, each of which opens a map screen. The owner calls setLocation, which stores the
 * coordinates and id, draws the map and requests neighborhood data through ApiClient;
 * AroundDataCallback receives the answer. setAddress fills in or hides the address row. Both
 * setters touch views made in onCreateView, so they must run after the view exists. onClick reads
 * the stored coordinates, so a tap before setLocation sends zeros.
 */
package com.valmevan.app.ui.community;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseFragment;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.BaiduStaticMap;
import com.valmevan.app.utils.Constants;

/**
 * 小区详情-周边fragment
 */
public class CommDetailAroundFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * Coordinates stored by setLocation. They stay 0 until a call brings two nonzero values, and
	 * they are sent with every map-screen tap and with the neighborhood request.
	 */
	private double posX, posY;
	private ScrollView scrollView;
	private String commId;
	private RelativeLayout mapStatic;
	private ImageView peripheryMapImg;
	private LinearLayout llAroundSchool;
	private LinearLayout llAroundTraffic;
	private LinearLayout llAroundFood;
	private LinearLayout llAroundShopping;
	private TextView tvAroundAddress;
	TextView tvAroundSchool, tvAroundTraffic, tvAroundFood, tvAroundShopping;
	/**
	 * Looked up with the same id as mapStatic, so both fields hold one view; loadMap hides it when
	 * a coordinate is 0.
	 */
	private RelativeLayout mapStaticContainer;
	private LinearLayout addressLayout;



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_comm_details_around, null);
		initViews(view);
		return view;
	}

	private void initViews(View view) {
		scrollView = (ScrollView) view.findViewById(R.id.scroll_comm_around);
		mapStatic = (RelativeLayout) view.findViewById(R.id.map_static);
		peripheryMapImg = (ImageView) view.findViewById(R.id.periphery_img_map);
		llAroundSchool = (LinearLayout) view.findViewById(R.id.ll_comm_around_school);
		llAroundTraffic = (LinearLayout) view.findViewById(R.id.ll_comm_around_traffic);
		llAroundFood = (LinearLayout) view.findViewById(R.id.ll_comm_around_food);
		llAroundShopping = (LinearLayout) view.findViewById(R.id.ll_comm_around_shopping);
		tvAroundAddress = (TextView) view.findViewById(R.id.tv_around_address);
		tvAroundSchool = (TextView) view.findViewById(R.id.tv_around_school);
		tvAroundTraffic = (TextView) view.findViewById(R.id.tv_around_traffic);
		tvAroundFood = (TextView) view.findViewById(R.id.tv_around_food);
		tvAroundShopping = (TextView) view.findViewById(R.id.tv_around_shopping);
		mapStaticContainer = (RelativeLayout) view.findViewById(R.id.map_static);
		addressLayout = (LinearLayout) view.findViewById(R.id.address_layout);


		// The static map and the four category rows share this fragment as their click listener,
		// and onClick tells them apart by view id.
		mapStatic.setOnClickListener(this);


		llAroundSchool.setOnClickListener(this);
		llAroundTraffic.setOnClickListener(this);
		llAroundFood.setOnClickListener(this);
		llAroundShopping.setOnClickListener(this);
	}

	/** 设置坐标位置 */
	public void setLocation(double posX, double posY, String commId) {
		// A zero in either value drops the whole call: nothing is stored, no map is drawn and no
		// request is sent. For example, (31.2, 0) leaves any earlier values in place.
		if (posX != 0 && posY != 0) {
			this.posX = posX;
			this.posY = posY;
			this.commId = commId;
			loadMap(posX, posY);

		}
	}

	/** 设置位置地址 */
	public void setAddress(String address) {
		// Empty or null text also hides the whole address row, so the placeholder set in that
		// branch is not seen while the row stays hidden.
		if (!AppUtils.isEmptyOrNull(address)) {
			tvAroundAddress.setText(address);
		} else {
			tvAroundAddress.setText("暂无信息");
			addressLayout.setVisibility(View.GONE);
		}

	}

	/** 加载地图 */
	private void loadMap(double lat, double lng) {
		if (lat != 0 && lng != 0) {
			// Drawing is skipped when the fragment is detached, because the map helper is built
			// with the activity; the neighborhood request below still runs.
			if(getActivity()!=null)
				new BaiduStaticMap(peripheryMapImg, lat, lng, getActivity());
		} else {
			mapStaticContainer.setVisibility(View.GONE);
		}
		// Runs in both branches, so neighborhood data is requested even when the map is hidden.
		requestAround();
	}

	/** 周边-获取周边数据 */
	private void requestAround() {
		// Sends the stored id and both coordinates, the second before the first, each turned into
		// text by string concatenation; AroundDataCallback is given this fragment to handle the
		// answer.
		ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
				.getNeighborhood(commId, Constants.API_VERSION, posY + "", posX + "")).execute(new AroundDataCallback(this), getActivity());
	}

	/**
	 * The parent uses this to check whether this page is scrolled to its top.
	 */
	public View getScrollView() {
		return scrollView;
	}

	@Override
	public void onClick(View v) {
		// Every target gets the community name and both coordinates. The category rows each add
		// their own mapType, while the static map sends none.
		Bundle bundle = new Bundle();
		bundle.putString("CommName", CommDetailActivity.communityName);
		bundle.putDouble("x", posX);
		bundle.putDouble("y", posY);
		switch (v.getId()) {
			case R.id.ll_comm_around_school:
				bundle.putInt("mapType", 1);
				startPageWithBundle(MapPeripheryActivity.class, bundle);
				break;
			case R.id.ll_comm_around_traffic:
				bundle.putInt("mapType", 5);
				startPageWithBundle(MapPeripheryActivity.class, bundle);
				break;
			case R.id.ll_comm_around_food:
				bundle.putInt("mapType", 7);
				startPageWithBundle(MapPeripheryActivity.class, bundle);
				break;
			case R.id.ll_comm_around_shopping:
				bundle.putInt("mapType", 4);
				startPageWithBundle(MapPeripheryActivity.class, bundle);
				break;
			case R.id.map_static:
				startPageWithBundle(MapPeripheryActivity.class, bundle);
				break;
		}
	}
}
