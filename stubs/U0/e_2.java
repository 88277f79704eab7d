// Stands in for Google Mobile Ads' AdRequest.
package U0;

public final class e_2 {
    public e_2(O0.l_2 builder) {
    }
}
