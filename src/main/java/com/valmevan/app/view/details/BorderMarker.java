/*
 * Empty package-private class with no fields or methods.
 */
package com.valmevan.app.view.details;

class BorderMarker {

}
