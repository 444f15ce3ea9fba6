package com.valmevan.app.model.filter;

import java.io.Serializable;

/**
 * A group of filter options on a list's filter bar.
 */
public class FilterCategory implements Serializable {
}
