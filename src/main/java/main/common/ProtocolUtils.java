/*
 * Maps protocol names to byte codes by their index in PROTOCOLS, case-insensitively, and maps
 * codes back.
 */
package main.common;

public class ProtocolUtils {

    /**
     * A protocol's code is its index here.
     */
    private static final String[] PROTOCOLS = { "tcp", "udp", "icmp" };

    public static byte convertProtocol(String protocol) {
        for (byte code = 0; code < PROTOCOLS.length; code++) {
            // "TCP" and "tcp" both give 0; a null name matches nothing and reaches the throw.
            if (PROTOCOLS[code].equalsIgnoreCase(protocol)) {
                return code;
            }
        }
        throw new IllegalArgumentException("Unknown protocol: " + protocol);
    }

    public static String revertProtocol(byte protocol) {
        // Checking first gives a negative or too-large code an IllegalArgumentException instead of
        // an array index error.
        if (!isProtocolAccepted(protocol)) {
            throw new IllegalArgumentException("Unknown protocol code: " + protocol);
        }
        return PROTOCOLS[protocol];
    }

    public static boolean isProtocolAccepted(String protocol) {
        try {
            // Accepted exactly when convertProtocol does not throw.
            convertProtocol(protocol);
            return true;
        } catch (IllegalArgumentException ex) {
            return false;
        }
    }

    public static boolean isProtocolAccepted(byte protocol) {
        return protocol >= 0 && protocol < PROTOCOLS.length;
    }

}
