// Stands in for Google Mobile Ads' AdRequest.Builder (merged class; tag 10).
package O0;

public final class l_2 {
    public l_2(int tag) {
    }
}
