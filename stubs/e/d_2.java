// Stand-in for AndroidX Activity's ActivityResultLauncher; H(input) launches.
package e;

public final class d_2 {
    private final c.e_2 registry;
    private final String key;
    private final a0.D_2 contract;

    public d_2(c.e_2 registry, String key, a0.D_2 contract) {
        this.registry = registry;
        this.key = key;
        this.contract = contract;
    }

    public void H(Object input) {
        registry.launch(key, contract, input);
    }
}
