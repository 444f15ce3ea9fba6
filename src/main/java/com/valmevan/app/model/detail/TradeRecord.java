package com.valmevan.app.model.detail;

/**
 * One deal on a community's deal timeline (HousRecordTimeAdapter); the timeline reads no field of
 * it yet.
 */
public class TradeRecord {
}
