package com.valmevan.app.model.detail;

public class TradeRecord {
}
