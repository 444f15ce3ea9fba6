/*
 * Supplies subway lines to a Target, preferring the list a background service broadcasts from the
 * local database and falling back to a server request for the current city. Lines fetched from the
 * server are handed to the Target and then passed to a save service along with the city id.
 * register must be used to create the receiver, because it registers the receiver before starting
 * the database read.
 */
package com.valmevan.app.ui.houselist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valmevan.app.bean.SubWayLineBean;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes the subway lines that GetSubwayFromDbService read from the database ("getSubwayFromDb").
 * With none stored, the lines come from the server and are stored through
 * SaveSubwayDataToDBService.
 */
public class SubwayDataReceiver extends BroadcastReceiver {

    /**
     * Receives each line list, whether it came from the database broadcast or from the server
     * response.
     */
    public interface Target {
        void applyLines(List<SubWayLineBean> lines);
    }

    private final Target target;

    SubwayDataReceiver(Target target) {
        this.target = target;
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        // The extra is cast unchecked. A missing extra gives null, which falls through to the
        // server request just as an empty list does.
        List<SubWayLineBean> lines = (List<SubWayLineBean>) intent.getSerializableExtra("getSubwayFromDb");
        if (lines != null && lines.size() > 0) {
            target.applyLines(lines);
            return;
        }
        // Constants.SUCCESS_CODE is sent as the city id here and stored under "cityId_key" below.
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getSubwayList(Constants.SUCCESS_CODE, Constants.API_VERSION))
                .execute(new NetCallbacks.NetCallback<ArrayList<SubWayLineBean>>() {
                    @Override
                    public void getData(ArrayList<SubWayLineBean> data, boolean fromCache) {
                        // The Target gets the lines before the save service starts. The same list
                        // goes into the save intent, keyed by the service's simple class name.
                        target.applyLines(data);
                        Intent save = new Intent(context, SaveSubwayDataToDBService.class);
                        save.putExtra(SaveSubwayDataToDBService.class.getSimpleName(), data);
                        save.putExtra("cityId_key", Constants.SUCCESS_CODE);
                        context.startService(save);
                    }
                }, context);
    }

    /** Registers the receiver and starts the database read. */
    public static SubwayDataReceiver register(Context context, Target target) {

        SubwayDataReceiver receiver = new SubwayDataReceiver(target);
        // Registering before startService means the service's "getSubwayFromDb" broadcast already
        // has a listener; the receiver is returned so it can be unregistered later.
        context.registerReceiver(receiver, new android.content.IntentFilter("getSubwayFromDb"));
        context.startService(new Intent(context, GetSubwayFromDbService.class));
        return receiver;
    }
}
