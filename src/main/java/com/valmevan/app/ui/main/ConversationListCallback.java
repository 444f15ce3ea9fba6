/*
 * Handles the network reply carrying QueueRecord data for MessageFragment: it toggles the empty
 * view, stores non-empty results, refreshes the list and drives the loading indicator. The loading
 * view appears only while firstLoad is true, and a handled reply clears firstLoad, so later loads
 * run without it. Error and no-data replies pass their message to dismissLoading after the base
 * NetCallback handling.
 */
package com.valmevan.app.ui.main;

import android.view.View;
import android.widget.ArrayAdapter;

import com.valmevan.app.model.message.QueueRecord;
import com.valmevan.app.net.NetCallback;

import java.util.ArrayList;

class ConversationListCallback extends NetCallback {
    final MessageFragment fragment;

    ConversationListCallback(MessageFragment fragment) {
        this.fragment = fragment;
    }

        @Override
        public void getData(Object data, boolean fromCache) {
            // Unchecked cast: the request must deliver an ArrayList of QueueRecord, otherwise a
            // ClassCastException is thrown here.
            ArrayList<QueueRecord> listConversation = (ArrayList<QueueRecord>) data;
            handleConversations(listConversation, fromCache);
        }

    public void handleConversations(ArrayList<QueueRecord> listConversation, boolean fromCache) {
        // A reply arriving after the fragment is destroyed is dropped, so no views of a dead
        // fragment are touched.
        if (fragment.destroyed) {
            return;
        }
        // Null and an empty list both count as no data and show the empty view.
        boolean haveMsgData = listConversation != null && listConversation.size() > 0 ? true : false;
        if (haveMsgData) {
            fragment.showEmptyView(false);
            // Non-empty results are saved through QueueRecord as conversations, then the list is
            // reloaded so they show.
            QueueRecord.saveHuanXinDB(listConversation, fragment.getActivity());
            fragment.refreshOnUiThread();
        } else {
            fragment.showEmptyView(true);
        }
        // The adapter may not be set yet, so it is notified only when present.
        if (fragment.conversationList.getAdapter() != null) {
            ((ArrayAdapter) fragment.conversationList.getAdapter()).notifyDataSetChanged();
        }
        // Whatever the result, the spinner is hidden and firstLoad is cleared, so onLoading will
        // not show it again.
        fragment.loadingView.setVisibility(View.GONE);
        fragment.firstLoad = false;

    }

		@Override
		public void onError(int error, String msg) {
			super.onError(error, msg);
            fragment.dismissLoading(msg);
		}

		@Override
		public void noData(int error, String msg) {
			super.noData(error, msg);
            fragment.dismissLoading(msg);
		}

		@Override
		public void onLoading() {
			super.onLoading();
			if(fragment.firstLoad){
                fragment.loadingView.setVisibility(View.VISIBLE);
			}
		}
	}
