package com.valmevan.app.view;

/**
 * Empty class with no fields or methods.
 */
class EmptyPlaceholder {
}
