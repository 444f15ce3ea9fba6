package com.valmevan.app.ui;

public class BaseFragment extends android.support.v4.app.Fragment {}
