/*
 * Click handler that closes the update screen; bindListeners attaches it to the prompt only after
 * the download ends.
 */
package com.valmevan.app.ui.personinfo;

import android.view.View;

class FinishOnClickListener implements android.view.View.OnClickListener
{

    final UpdateActivity activity;

    FinishOnClickListener(UpdateActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
