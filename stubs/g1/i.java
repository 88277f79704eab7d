// Stands in for the User Messaging Platform's ConsentRequestParameters.
package g1;

public final class i {
}
