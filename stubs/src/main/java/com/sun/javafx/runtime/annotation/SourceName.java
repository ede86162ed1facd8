// Stand-in for the JavaFX 1.x script runtime: the script name of a compiled member.
package com.sun.javafx.runtime.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface SourceName {
	String value();
}
