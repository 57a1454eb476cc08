/*
 * An empty Thread subclass that adds no fields or behavior.
 */
package org.lorronex;

public class LorroNexThread extends Thread 
{
}
