package com.valmevan.app.net;

/**
 * The same callback as NetCallbacks.NetCallback, under the name some screens import.
 */
public class NetCallback<T> extends NetCallbacks.NetCallback<T> {
}
