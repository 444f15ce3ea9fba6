package com.valmevan.app.ui;

public class MainActivity extends BaseActivity {}
