package com.valmevan.app.model.param;

import java.io.Serializable;

/**
 * Common base of the map search parameter sets; they travel between screens as Serializable.
 */
public class BaseParams implements Serializable {
}
