// Stand-in for the JavaFX 1.x script math functions.
package javafx.util;


public class Math {
	public static double get$PI() {
		return java.lang.Math.PI;
	}
	public static double sin(double a) {
		return java.lang.Math.sin(a);
	}
	public static double cos(double a) {
		return java.lang.Math.cos(a);
	}
	public static double sqrt(double a) {
		return java.lang.Math.sqrt(a);
	}
	public static double pow(double a, double b) {
		return java.lang.Math.pow(a, b);
	}
	public static double min(double a, double b) {
		return java.lang.Math.min(a, b);
	}
	public static int round(float a) {
		return java.lang.Math.round(a);
	}
}
