// Stand-in for the JavaFX 1.x script runtime: the sequence operations compiled script code calls.
package com.sun.javafx.runtime.sequence;

public class Sequences extends SequencesBase {
}
