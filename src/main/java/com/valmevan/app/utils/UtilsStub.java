/*
 * Declares an empty package-private class with no members.
 */
package com.valmevan.app.utils;

class UtilsStub {
}
