/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.solrinor.camera.control;

class ControlStub {

}
