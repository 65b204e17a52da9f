package galnolix.apps.periodictable.hd.constants;

/**
 * Only accessor is static, so callers need no instance.
 */
public class Constants {
    // Base64-encoded RSA public key
    public static String getValue(){
        // Returns a fixed literal, identical on every call.
        return "YOUR_BASE64_PUBLIC_KEY";
    }
}
