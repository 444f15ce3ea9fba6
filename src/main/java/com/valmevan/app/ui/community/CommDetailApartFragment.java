/*
 * Shows the community apartment panel by inflating a fixed layout with no parent and no logic of
 * its own.
 */
package com.valmevan.app.ui.community;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valmevan.app.R;

public class CommDetailApartFragment extends Fragment
{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        View view = inflater.inflate(
                R.layout.fragment_comm_details_apartment, null);

        return view;
    }
}
