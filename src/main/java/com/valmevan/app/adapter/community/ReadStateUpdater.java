/*
 * Runs on the UI thread after CommunityInfoLoader's database check and recolours the loader's six
 * TextViews: bg_house_read when the community was seen before, otherwise colour 0, which
 * setTextColors treats as the default palette.
 */
package com.valmevan.app.adapter.community;

import com.valmevan.app.R;
import com.valmevan.app.utils.ResourceUtils;

class ReadStateUpdater implements Runnable {
    final CommunityInfoLoader loader;

    final boolean readFlag;

    ReadStateUpdater(CommunityInfoLoader loader, boolean readFlag) {
        this.loader = loader;
        this.readFlag = readFlag;
    }

    @Override
    public void run() {
        if (readFlag) {
            loader.adapter.setTextColors(loader.title, loader.address, loader.time, loader.type
                    , loader.sale, loader.rent, ResourceUtils.getColor(loader.adapter.context, R.color.bg_house_read));
        } else {
            loader.adapter.setTextColors(loader.title, loader.address, loader.time, loader.type
                    , loader.sale, loader.rent, 0);
        }
    }
}
