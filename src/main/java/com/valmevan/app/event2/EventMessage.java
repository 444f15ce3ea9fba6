/*
 * Plain carrier passed to onMessage; each constructor fills one field and leaves the others null
 * or zero.
 */
package com.valmevan.app.event2;

import java.util.List;

public class EventMessage {
	public String message;
	public int code;
	public List items;
	
	public EventMessage() {}
	
	public EventMessage(String message) {
		this.message = message;
	}
	
	public EventMessage(int code) {
		this.code = code;
	}
	
	public EventMessage(List items) {
		this.items = items;
	}
}
