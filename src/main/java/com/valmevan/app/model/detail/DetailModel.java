package com.valmevan.app.model.detail;

/**
 * The data model a detail screen keeps (AgentDetail2Activity holds one and reads none of it).
 */
public class DetailModel {
}
