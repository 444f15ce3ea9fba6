/*
 * Handles personal-center view events for RetingCareFragment. A state change flips currentPage,
 * and messages either reset the filter checkbox or rebuild the community options and reload the
 * followed list.
 */
package com.valmevan.app.ui.personalcenter;

class RetingCareActionListener implements PersonalViewCallback {
    final RetingCareFragment retingFragment;

    RetingCareActionListener(RetingCareFragment fragment) {
        retingFragment = fragment;
    }

    /*state值改变*/
    @Override
    public void onStateChanged(boolean visible, boolean reset) {
        // Toggles currentPage between 0 and 1 and ignores both arguments; other values stay as
        // they are.
        if (retingFragment.currentPage == 0) {
            retingFragment.currentPage = 1;
        } else if (retingFragment.currentPage == 1) {
            retingFragment.currentPage = 0;
        }
    }

    /*消息处理*/
    @Override
    public void onMessage(String msg) {
        if ("租房".equals(msg)) {
            //取消多选CheckBox的选中表现
            if (retingFragment.popupWindow != null && retingFragment.currentCheckBox != null) {
                //取消上次选中的CheckBox的选中表现
                retingFragment.currentCheckBox.setChecked(false);
                //移除上次选中的CheckBox
                retingFragment.currentCheckBox = null;
            }
        }
        if ("更新列表".equals(msg)) {
            // firstOptions is cleared because the community callback appends to it. refreshMode 2
            // makes the list callback reapply the current filter once the reloaded list arrives.
            retingFragment.firstOptions.clear();
            retingFragment.loadCommunityList();
            retingFragment.refreshMode = 2;
            retingFragment.loadCareList(null, null, null, retingFragment.currentPage);
        }
    }
}
