package com.valmevan.app.ui.main;

public class PermissionManagerActivity extends android.app.Activity {}
