package com.valmevan.app.adapter.persioncenter;

import android.view.View;

    /**
     * Per-row delete handler; it uses the position bound when the listener was created.
     */
    class DeleteItemClickListener implements View.OnClickListener{
        final CommunityAdapter owner;
        final int position;

        DeleteItemClickListener(CommunityAdapter owner,int position) {
            this.owner = owner;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            owner.deleteItem(position);

        }
    }
