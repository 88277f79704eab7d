// Stands in for Play Core's Task; the stand-in's tasks are complete from the start.
package O1;

public final class m_2 {
    public final k b = new k();
    private final Object result;

    public m_2(Object result) {
        this.result = result;
    }

    public void i() {
        b.a(result);
    }
}
