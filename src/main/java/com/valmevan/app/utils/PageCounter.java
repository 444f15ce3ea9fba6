/*
 * Tracks the current page number for paged loading, starting at 1 with a default page size of 15;
 * page changes are synchronized on the instance.
 */
package com.valmevan.app.utils;

public class PageCounter {
	
	public static final int PAGE_START = 1;

	private Integer page = PAGE_START;
	
	private int pageSize = 15;
	
	public PageCounter() {
		super();
	}
	
	public PageCounter(int pageSize) {
		this.pageSize = pageSize;
	}
	
	public int getPage() {
		synchronized (this) {
			return page;
		}
	}
	
	public String getPageText() {
		synchronized (this) {
			return String.valueOf(page);
		}
	}
	
	public void setPage(int page) {
		synchronized (this) {
			this.page = page;
		}
	}

	public int getPageSize() {
		return pageSize;
	}
	
	public String getPageSizeText() {
		return String.valueOf(pageSize);
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	
	public void nextPage() {
		synchronized (this) {
			page = page + 1;
		}
	}
	
	public void previousPage() {
		synchronized (this) {
			// Never steps below page 1; at page 1 the call does nothing.
			if (page > 1) {
				page = page - 1;
			}
		}
	}
	
	public boolean isFirstPage() {
		return page == 1;
	}
	
	/**
	 * Goes through setPage, so the reset takes the same lock as the other page changes.
	 */
	public void reset() {
		setPage(PAGE_START);
	}
}
