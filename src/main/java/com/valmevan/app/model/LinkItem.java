/*
 * Stores a title and URL pair. Both setters turn null into "", and the getters repeat the check
 * for fields never set, so neither getter returns null.
 */
package com.valmevan.app.model;

import java.io.Serializable;

public class LinkItem  implements Serializable {
	private String title;
	private String url;

	public String getTitle() {
		return title == null ? "" : title;
	}

	public void setTitle(String title) {
		this.title = (title == null ? "" : title);
	}

	public String getUrl() {
		return url == null ? "" : url;
	}

	public void setUrl(String url) {
		this.url = (url == null ? "" : url);
	}
}
