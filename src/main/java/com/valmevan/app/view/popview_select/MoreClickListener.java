/*
 * Click handler that closes the PopSelectView panel named by the PopCommunityMoreView's tag.
 */
package com.valmevan.app.view.popview_select;

import android.view.View;

class MoreClickListener implements View.OnClickListener {

    private final PopCommunityMoreView view;

    MoreClickListener(PopCommunityMoreView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // This assumes the view sits exactly two levels below a PopSelectView and carries an
        // Integer tag. Otherwise the casts throw.
        PopSelectView rootView = (PopSelectView) view.getParent().getParent();
        rootView.hidePanel((Integer) view.getTag());
    }
}
