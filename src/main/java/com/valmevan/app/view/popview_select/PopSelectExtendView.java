/*
 * A PopSelectView that remembers the current house type and keeps one RentHouseKeywordBean and one
 * SecondHouseSearchHistory. bindSingleItemClick attaches a price or house-type listener to one of
 * the single-list views. setOnConfirmBtnClickListener wraps the third view's confirm callback so
 * that, before the caller's listener runs, the filters are saved into the bean that matches the
 * current type.
 */
package com.valmevan.app.view.popview_select;

import android.content.Context;
import android.util.AttributeSet;

import com.valmevan.app.model.house.RentHouseKeywordBean;
import com.valmevan.app.model.house.SecondHouseSearchHistory;

public class PopSelectExtendView extends PopSelectView {

    public PopSelectExtendView(Context context) {
        super(context);
    }

    public PopSelectExtendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PopSelectExtendView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置当前的筛选列表类型
     * @param houseType 房屋大类
     */
    public void setCurrentHouseType(int houseType) {
        // The type is stored before onSelectionChanged runs. The confirm handler reads
        // currentHouseType later to decide which bean to fill.
        this.currentHouseType = houseType;
        onSelectionChanged(houseType);
    }

    /**============================================================ 参数声明区 ============================================================*/
    private int currentHouseType;
    private RentHouseKeywordBean currentRentKeyWordBean;
    private SecondHouseSearchHistory currentSecondKeyWordBean;

    public void setRentHouseKeyWordBean(RentHouseKeywordBean rentHouseKeywordBean) {
        this.currentRentKeyWordBean = rentHouseKeywordBean;
    }

    public void setSecondHouseKeyWordBean(SecondHouseSearchHistory secondHouseKeyWordBean) {
        this.currentSecondKeyWordBean = secondHouseKeyWordBean;
    }


    public RentHouseKeywordBean getCurrentRentKeyWordBean() {
        return currentRentKeyWordBean;
    }

    public SecondHouseSearchHistory getCurrentSecondKeyWordBean() {
        return currentSecondKeyWordBean;
    }

    /**
     * Index 0 expects the first view to be a PopSingleSelectView and gives it a
     * PriceSelectListener. Index 1 expects the second view to be one and gives it a
     * HouseTypeSelectListener. Any other index binds nothing.
     */
    public void bindSingleItemClick(final int selectIndex, OnConditionSelectListener click) {
        //单列表绑定处理选择结果
        if (selectIndex == 0) {
            ((PopSingleSelectView) getFirstView()).setOnItemSingleClickChangeListener(new PriceSelectListener(this, click));
        } else if (selectIndex == 1) {
            ((PopSingleSelectView) getSecondView()).setOnItemSingleClickChangeListener(new HouseTypeSelectListener(this, click));

        }
    }

    public void setOnConfirmBtnClickListener(PopSelectMoreView.OnConfirmListener onTableConfirmListener) {
        ((PopSelectMoreView) getThirdView()).setOnConfirmBtnClickListener((minPrice, maxPrice, houseTypes, saleTimes, houseFeature,
                                                                           districtId, sqId, districtName, sqName, houseArea, buildingType,
                                                                           isNewRent, isSchool, hasGarage, hasEsar, isDiscount,
                                                                           isLoft, isDouble, isNewclock, isFiveyearsOnly,
                                                                           needDateDes, isFirLevel) -> {
            // Both beans are created lazily on the first confirm, so whichever type is current has
            // a bean to write into.
            if (currentRentKeyWordBean == null) {
                currentRentKeyWordBean = new RentHouseKeywordBean();
            }
            if (currentSecondKeyWordBean == null) {
                currentSecondKeyWordBean = new SecondHouseSearchHistory();
            }
            // isFirLevel decides whether the third content of smartSelectHouseView is shown as
            // selected.
            if (!isFirLevel) {
                smartSelectHouseView.setThirdContentSelect(false);
            } else {
                smartSelectHouseView.setThirdContentSelect(true);
            }
            // Type 2 fills the rent bean and type 1 fills the second-hand bean, each stamped with
            // the current time. The two setSelectMoreAttr calls take sqName in different argument
            // positions. Any other type stores nothing but still forwards the result.
            if (currentHouseType == 2) {
                currentRentKeyWordBean.setSelectMoreAttr(minPrice, maxPrice, houseTypes, saleTimes, houseFeature, districtId,
                        sqId, districtName, buildingType, isNewRent, isSchool, hasGarage, hasEsar, isDiscount, isLoft, isDouble,
                        isNewclock, isFiveyearsOnly, sqName, houseArea, System.currentTimeMillis(), isFirLevel);
            } else if (currentHouseType == 1) {
                currentSecondKeyWordBean.setSelectMoreAttr(minPrice, maxPrice, houseTypes, saleTimes, houseFeature, districtId,
                        sqId, districtName, sqName, houseArea, buildingType, isNewRent, isSchool,
                        hasGarage, hasEsar, isDiscount, isLoft, isDouble, isNewclock, isFiveyearsOnly,
                        System.currentTimeMillis(), isFirLevel);
            }
            // Forwarding happens after the bean update, so a listener that calls
            // getCurrentRentKeyWordBean or getCurrentSecondKeyWordBean sees the new values.
            onTableConfirmListener.onConfirm(minPrice, maxPrice, houseTypes, saleTimes, houseFeature,
                    districtId, sqId, districtName, sqName, houseArea, buildingType,
                    isNewRent, isSchool, hasGarage, hasEsar, isDiscount,
                    isLoft, isDouble, isNewclock, isFiveyearsOnly,
                    needDateDes, isFirLevel);

        });

    }
}
