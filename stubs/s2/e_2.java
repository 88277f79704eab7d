// Stands in for Play Core's in-app update component.
package s2;

public final class e_2 {
    public final B1.c_2 a;

    public e_2(B1.c_2 module) {
        a = module;
    }
}
