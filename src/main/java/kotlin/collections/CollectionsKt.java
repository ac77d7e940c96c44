/*
 * Exposes static methods that each pass their arguments unchanged to the same-named static method
 * of one of six helper classes, returning that result where there is one. Half of them, 13 of 26,
 * go to CollectionsKt___CollectionsKt, the superclass; the rest are spread over
 * CollectionsKt__CollectionsJVMKt, CollectionsKt__CollectionsKt, CollectionsKt__IterablesKt,
 * CollectionsKt__MutableCollectionsJVMKt and CollectionsKt__MutableCollectionsKt.
 */
package kotlin.collections;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public final class CollectionsKt extends CollectionsKt___CollectionsKt {
    /**
     * The uppercase-named methods, A to K, all forward to CollectionsKt___CollectionsKt.
     */
    public static List A(Collection collection, Iterable iterable) {
        return CollectionsKt___CollectionsKt.A(collection, iterable);
    }

    public static List B(Collection collection, Object value) {
        return CollectionsKt___CollectionsKt.B(collection, value);
    }

    public static Object C(Iterable iterable) {
        return CollectionsKt___CollectionsKt.C(iterable);
    }

    public static List E(Iterable iterable) {
        return CollectionsKt___CollectionsKt.E(iterable);
    }

    public static List H(Iterable iterable) {
        return CollectionsKt___CollectionsKt.H(iterable);
    }

    public static List J(Collection collection) {
        return CollectionsKt___CollectionsKt.J(collection);
    }

    public static Set K(Iterable iterable) {
        return CollectionsKt___CollectionsKt.K(iterable);
    }

    /**
     * b alone goes to CollectionsKt__CollectionsJVMKt.
     */
    public static List b(Object value) {
        return CollectionsKt__CollectionsJVMKt.b(value);
    }

    /**
     * e through m go to CollectionsKt__CollectionsKt; the trailing int and Object of e are passed
     * along as received.
     */
    public static int e(List list, Comparable comparable, int i, int i2, int i3, Object other) {
        return CollectionsKt__CollectionsKt.e(list, comparable, i, i2, i3, other);
    }

    public static List f() {
        return CollectionsKt__CollectionsKt.f();
    }

    public static int g(List list) {
        return CollectionsKt__CollectionsKt.g(list);
    }

    /**
     * The varargs array is handed on as one array, so a caller may pass separate elements or an
     * existing array; h, i and j share this shape.
     */
    public static List h(Object... elements) {
        return CollectionsKt__CollectionsKt.h(elements);
    }

    public static List i(Object... elements) {
        return CollectionsKt__CollectionsKt.i(elements);
    }

    public static List j(Object... elements) {
        return CollectionsKt__CollectionsKt.j(elements);
    }

    public static List k(List list) {
        return CollectionsKt__CollectionsKt.k(list);
    }

    /**
     * m takes and returns nothing, so a call has effect only through the callee.
     */
    public static void m() {
        CollectionsKt__CollectionsKt.m();
    }

    /**
     * n is the only method routed to CollectionsKt__IterablesKt, and o the only one routed to
     * CollectionsKt__MutableCollectionsJVMKt.
     */
    public static int n(Iterable iterable, int i) {
        return CollectionsKt__IterablesKt.n(iterable, i);
    }

    public static void o(List list) {
        CollectionsKt__MutableCollectionsJVMKt.o(list);
    }

    /**
     * p and q go to CollectionsKt__MutableCollectionsKt, taking their second argument as an
     * Iterable and an array respectively and returning the callee's boolean.
     */
    public static boolean p(Collection collection, Iterable iterable) {
        return CollectionsKt__MutableCollectionsKt.p(collection, iterable);
    }

    public static boolean q(Collection collection, Object[] elements) {
        return CollectionsKt__MutableCollectionsKt.q(collection, elements);
    }

    /**
     * From r on, the calls go back to CollectionsKt___CollectionsKt.
     */
    public static Sequence r(Iterable iterable) {
        return CollectionsKt___CollectionsKt.r(iterable);
    }

    public static List s(List list, int i) {
        return CollectionsKt___CollectionsKt.s(list, i);
    }

    public static Object u(List list) {
        return CollectionsKt___CollectionsKt.u(list);
    }

    /**
     * w and y take the same trailing parameters in the same order; w also receives an Appendable
     * and returns one, while y returns a String.
     */
    public static Appendable w(Iterable iterable, Appendable appendable, CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3, int i, CharSequence charSequence4, Function1 function1, int i2, Object other) {
        return CollectionsKt___CollectionsKt.w(iterable, appendable, charSequence, charSequence2, charSequence3, i, charSequence4, function1, i2, other);
    }

    public static String y(Iterable iterable, CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3, int i, CharSequence charSequence4, Function1 function1, int i2, Object other) {
        return CollectionsKt___CollectionsKt.y(iterable, charSequence, charSequence2, charSequence3, i, charSequence4, function1, i2, other);
    }

    public static Object z(List list) {
        return CollectionsKt___CollectionsKt.z(list);
    }
}
