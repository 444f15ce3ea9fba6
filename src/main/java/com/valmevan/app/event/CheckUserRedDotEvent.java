package com.valmevan.app.event;

/**
 * Posted after a login: the me tab checks the user's red dots (new coupons) again.
 */
public class CheckUserRedDotEvent {
}
