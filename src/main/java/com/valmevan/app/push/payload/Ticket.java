package com.valmevan.app.push.payload;

public class Ticket {
}
