package z3;

public final class c_2 {
    private static final c_2 INSTANCE = new c_2();
    private final b_2 counter = new b_2();

    public static c_2 w() {
        return INSTANCE;
    }

    public b_2 s() {
        return counter;
    }
}
