/*
 * Click handler for the batch-delete button that passes every click to
 * CommunityAdapter.deleteChecked, which removes all checked rows at once.
 */
package com.valmevan.app.adapter.persioncenter;

import android.view.View;

    class BatchDeleteClickListener implements View.OnClickListener {
        final CommunityAdapter owner;

        BatchDeleteClickListener(CommunityAdapter owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View view) {
            owner.deleteChecked();

        }
    }
