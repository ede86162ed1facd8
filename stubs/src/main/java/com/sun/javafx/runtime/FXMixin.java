// Stand-in for the JavaFX 1.x script runtime: marks the interface of a compiled mixin class.
package com.sun.javafx.runtime;

public interface FXMixin {
}
