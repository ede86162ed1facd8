/*
 * Declares an empty public class with no fields or methods.
 */
package com.eviware.loadui.fx;

public class Dummy
{
}
