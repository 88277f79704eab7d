// Stands in for the User Messaging Platform's ConsentInformation implementation.
package I1;

import com.google.android.ump.ConsentInformation;

public final class U_2 implements ConsentInformation {
    public final b_2 b;
    public final Object d = new Object();
    public boolean e;
    public int c;

    U_2(b_2 platform) {
        b = platform;
    }

    @Override
    public int getConsentStatus() {
        return c;
    }
}
