/*
 * Holds one shared registry of subscribers and delivers messages either to all of them or to the
 * one found by its class's simple name. A subscriber must be registered before post can reach it,
 * and unregister and clear undo that.
 */
package com.valmevan.app.event2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventBus {
	public static EventBus instance = null;
	private List<EventSubscriber> subscribers = new ArrayList<EventSubscriber>();
	private Map<String, EventSubscriber> subscribersByName = new HashMap<String, EventSubscriber>(); 
	
	public static EventBus getInstance() {
		if (null == instance) {
			instance = new EventBus();
		}
		return instance;
	}
	
	public void register(EventSubscriber subscriber) {
		String subscriberName = subscriber.getClass().getSimpleName();
		if(!subscribers.contains(subscriber)){  
	        this.subscribers.add(subscriber);
	        // A later subscriber with the same simple name replaces the earlier map entry, so post
	        // then reaches only the latest one.
	        subscribersByName.put(subscriberName, subscriber);
	    }  
	}
	
	public void unregister(EventSubscriber subscriber) {
		String subscriberName = subscriber.getClass().getSimpleName();
		if(subscribers.contains(subscriber)){  
	        this.subscribers.remove(subscriber);
	    }
		// The name entry is removed only if it still maps to this exact object, so removing an
		// older same-named subscriber keeps the newer one reachable.
		if(subscribersByName.get(subscriberName) == subscriber) {
			subscribersByName.remove(subscriberName);
		}
	}
	
	public void dispatchAll() {
		for (EventSubscriber subscriber : subscribers) {
			subscriber.onMessage(new EventMessage());
		}
	}
	
	public void post(Class subscriberClass) {
		post(new EventMessage(), subscriberClass);
	}
	
	public void post(EventMessage event, Class subscriberClass) {
		EventSubscriber subscriber = subscribersByName.get(subscriberClass.getSimpleName());
		if (null != subscriber) {
			subscriber.onMessage(event);
		}
	}
	
	public void clear() {
		subscribers.clear();
		subscribersByName.clear();
	}
}
