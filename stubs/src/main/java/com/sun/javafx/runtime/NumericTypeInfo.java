// Stand-in for the JavaFX 1.x script runtime: the type info of a numeric sequence element.
package com.sun.javafx.runtime;

public class NumericTypeInfo<T extends Number> extends TypeInfo<T> {
}
