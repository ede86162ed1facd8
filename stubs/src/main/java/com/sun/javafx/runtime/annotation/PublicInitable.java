// Stand-in for the JavaFX 1.x script runtime: the access/kind marker the compiler put on script members.
package com.sun.javafx.runtime.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface PublicInitable {
}
