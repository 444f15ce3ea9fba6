/*
 * Callback contract for EventBus; onMessage receives each message delivered to this subscriber.
 */
package com.valmevan.app.event2;

public interface EventSubscriber {
	public void subscribe();
	public void onMessage(EventMessage message);
	public void unsubscribe();
}
