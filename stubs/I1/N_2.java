// Stands in for the User Messaging Platform's provider of the consent information.
package I1;

public final class N_2 {
    private final U_2 information;

    N_2(U_2 information) {
        this.information = information;
    }

    public Object a_4() {
        return information;
    }
}
