// Stands in for kotlinx-coroutines' Dispatchers under its generated name: b is the IO dispatcher.
package g4;

public final class A_2 {
    public static final n4.c_2 b = new n4.c_2();
}
