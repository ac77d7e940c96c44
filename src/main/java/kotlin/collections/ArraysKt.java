/*
 * Exposes twelve static methods, each passing its arguments unchanged to the same-named method of
 * a helper class and returning that result where there is one.
 */
package kotlin.collections;

import java.util.List;

import kotlin.ranges.IntRange;

public final class ArraysKt extends ArraysKt___ArraysKt {
    /**
     * b through g forward to ArraysKt___ArraysJvmKt.
     */
    public static List b(Object[] array) {
        return ArraysKt___ArraysJvmKt.b(array);
    }

    public static byte[] c(byte[] bytes, byte[] otherBytes, int i, int i2, int i3) {
        return ArraysKt___ArraysJvmKt.c(bytes, otherBytes, i, i2, i3);
    }

    public static byte[] d(byte[] bytes, byte[] otherBytes, int i, int i2, int i3, int i4, Object value) {
        return ArraysKt___ArraysJvmKt.d(bytes, otherBytes, i, i2, i3, i4, value);
    }

    public static byte[] e(byte[] bytes, int i, int i2) {
        return ArraysKt___ArraysJvmKt.e(bytes, i, i2);
    }

    /**
     * f and g return nothing; their arguments are handed on as given.
     */
    public static void f(Object[] array, Object value, int i, int i2) {
        ArraysKt___ArraysJvmKt.f(array, value, i, i2);
    }

    public static void g(Object[] array, Object value, int i, int i2, int i3, Object other) {
        ArraysKt___ArraysJvmKt.g(array, value, i, i2, i3, other);
    }

    /**
     * From l onward the calls go to ArraysKt___ArraysKt, the superclass, and name it explicitly so
     * the call does not resolve back to this class's own static method.
     */
    public static IntRange l(Object[] array) {
        return ArraysKt___ArraysKt.l(array);
    }

    public static int m(Object[] array) {
        return ArraysKt___ArraysKt.m(array);
    }

    public static char o(char[] chars) {
        return ArraysKt___ArraysKt.o(chars);
    }

    public static Object p(Object[] array) {
        return ArraysKt___ArraysKt.p(array);
    }

    public static List q(Object[] array) {
        return ArraysKt___ArraysKt.q(array);
    }

    public static List r(Object[] array) {
        return ArraysKt___ArraysKt.r(array);
    }
}
