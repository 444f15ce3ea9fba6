package com.valmevan.app.ui.main;

public class LaunchActivity extends com.valmevan.app.ui.BaseActivity {}
