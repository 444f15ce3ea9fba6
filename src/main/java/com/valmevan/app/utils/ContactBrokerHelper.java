/*
 * Process-wide helper that shows both the contact-broker dialog and the call-confirm dialog
 * through one shared CustomDialog field. The contact dialog's callback asks initBrokerList to
 * build sample broker rows, an adapter and a layout manager, then puts them on its RecyclerView.
 * Row icons, dialog buttons and the header back button reach this helper through their owner
 * fields to dismiss or clear the shared dialog.
 */
package com.valmevan.app.utils;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;

public class ContactBrokerHelper {
    private static ContactBrokerHelper instance = null;

    private ContactBrokerHelper() {}

    /**
     * Lazily creates the single instance. The second null check inside the lock stops two threads
     * that both saw null from creating two instances.
     */
    public static ContactBrokerHelper getInstance() {
        if (instance == null) {
            synchronized (ContactBrokerHelper.class) {
                if (instance == null) {
                    instance = new ContactBrokerHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Shared by both show methods and by the dialog listeners, which dismiss it. The header back
     * button also sets it to null.
     */
    CustomDialog dialog;
    public void showContactBrokerDialog(final Activity activity, String phoneNumber) {
        // Always replaces any earlier dialog, whereas showCallConfirmDialog reuses an existing
        // one.
        dialog = new CustomDialog(activity, R.layout.activity_contact_broker);
        dialog.setCancelable(true);
        dialog.setCallback(new ContactDialogCallback(this, activity));
        dialog.showFullSize();
    }

    /**
     * Both fields stay null until initBrokerList runs, so anything that reads them must call it
     * first.
     */
    UniversalAdapter<BrokerInfo> brokerAdapter;
    LinearLayoutManager layoutManager;
    private void prepareBrokerView(Activity activity) {
    }
    /**
     * Each call builds a new adapter and layout manager over three sample entries. i = 0, 1, 2
     * give years 5, 6, 7 and evaluation counts (i+1)*2+8 = 10, 12, 14.
     */
    final void initBrokerList(Activity activity) {
        List list = new ArrayList<>();
        for(int i=0; i<3; i++) {
            list.add(new BrokerInfo("小明", "望京", ""+(i+5), ""+((i+1)*2+8), "http://image.homeapp.example/picture/weixin_image/share_house/noperson.jpg"));
        }
        brokerAdapter = new BrokerListAdapter(this, list, activity);
        brokerAdapter.setOnItemClickListener(new BrokerItemBinder(this));
        layoutManager = new VerticalLinearLayoutManager(this, activity);
    }



    /**
     * 数据类
     */
    class BrokerInfo{
        private String name;
        private String area;
        private String years;
        private String evaluationCount;
        private String headImageUrl;

        /**
         * BrokerInfo is an inner class, so each one holds a reference to the ContactBrokerHelper
         * that created it. Every field, numeric ones included, is kept as a String.
         */
        public BrokerInfo(String name, String area, String years, String evaluationCount, String headImageUrl) {
            this.name = name;
            this.area = area;
            this.years = years;
            this.evaluationCount = evaluationCount;
            this.headImageUrl = headImageUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getYears() {
            return years;
        }

        public void setYears(String years) {
            this.years = years;
        }

        public String getEvaluationCount() {
            return evaluationCount;
        }

        public void setEvaluationCount(String evaluationCount) {
            this.evaluationCount = evaluationCount;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public void setHeadImageUrl(String headImageUrl) {
            this.headImageUrl = headImageUrl;
        }
    }





    public void showCallConfirmDialog(final Activity activity, final String phoneNumber) {
        // A dialog left from an earlier call is reused, but with this activity, layout_dialog_white
        // and the new callback.
        if (dialog == null) {
            dialog = new CustomDialog(activity, R.layout.layout_dialog_white);
            dialog.setCancelable(true);
        }
        // Runs on both paths, so a freshly built dialog is also set to this activity and layout.
        dialog.setActivityAndLayout(activity, R.layout.layout_dialog_white);
        dialog.setCallback(new CallConfirmDialogCallback(this, activity, phoneNumber));
        dialog.show();

    }

}
