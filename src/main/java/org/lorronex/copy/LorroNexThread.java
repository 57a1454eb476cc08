/*
 * Declares a Thread subclass that adds no fields or methods.
 */
package org.lorronex.copy;

/**
 * Only the implicit no-argument constructor exists, so run does nothing.
 */
public class LorroNexThread extends Thread {
}
