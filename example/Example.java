/*
 * One SAPJCE instance is created, registered, then queried for its details.
 */
import com.sap.commoncryptolib.provider.SAPJCE;
import java.security.Security;

// Installs SAPJCE first and prints its library properties and FIPS mode.
public class Example {

    public static void main(String[] args) {
        SAPJCE provider = new SAPJCE();
        // Position 1 ranks it ahead of every installed provider, so lookups without a provider
        // name try it first.
        Security.insertProviderAt(provider, 1);
        System.out.println(provider.getCCLProperties() + "\n" + provider.fipsStandard() + ": " + provider.isFIPS());
    }
}
