/*
 * Delivers the user info reply to MineFragment.applyUserInfo. Error and no-data replies get only
 * the base NetCallback handling, so the fragment keeps what it already shows.
 */
package com.valmevan.app.ui.main;

import com.valmevan.app.model.phone.UserInfo;
import com.valmevan.app.net.NetCallback;

class MineInfoCallback extends NetCallback {
    final MineFragment fragment;

    MineInfoCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

        @Override
        public void getData(Object data, boolean fromCache) {
            // Unchecked cast: the request must return a UserInfo.
            UserInfo userInfo = (UserInfo) data;
            updateMineInfo(userInfo, fromCache);
        }
        public void updateMineInfo(UserInfo userInfo, boolean fromCache) {
            fragment.applyUserInfo(userInfo);
        }

        @Override
        public void onError(int error, String msg) {
            super.onError(error, msg);

        }

        @Override
        public void noData(int error, String msg) {
            super.noData(error, msg);

        }

    }
