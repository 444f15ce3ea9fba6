/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.valmevan.app.animation;

class AnimHelper {
}
