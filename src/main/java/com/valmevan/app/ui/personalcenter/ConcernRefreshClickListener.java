/*
 * Reloads the concern fragment's data when the refresh view is tapped.
 */
package com.valmevan.app.ui.personalcenter;

import android.view.View;

class ConcernRefreshClickListener implements View.OnClickListener{
    
    final MyConcernFragment fragment;
    
    ConcernRefreshClickListener(MyConcernFragment fragment){
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        fragment.reloadData();
    }
}
