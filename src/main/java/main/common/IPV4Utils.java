/*
 * Converts between dotted-quad strings and ints with the first octet in the highest byte. It
 * extracts the two-octet prefix as a short and builds Trove sets of converted addresses or
 * prefixes.
 */
package main.common;

import gnu.trove.set.hash.TIntHashSet;
import gnu.trove.set.hash.TShortHashSet;

import java.util.Set;

public class IPV4Utils {

    /**
     * Converts a dotted quad such as "10.20.30.40" into an int, first octet in the highest byte.
     */
    public static int convertIP(String ip) {
        // The -1 limit keeps trailing empty parts: "1.2.3.4." splits into five parts and is
        // rejected, where the default split would yield four.
        String[] octets = ip.split("\\.", -1);
        if (octets.length != 4) {
            throw new IllegalArgumentException("Not an IPv4 address: " + ip);
        }
        int converted = 0;
        for (String octet : octets) {
            if (!octet.matches("\\d{1,3}") || Integer.parseInt(octet) > 255) {
                throw new IllegalArgumentException("Not an IPv4 address: " + ip);
            }
            converted = (converted << 8) | Integer.parseInt(octet);
        }
        return converted;
    }

    public static String revertIP(int ip) {
        return (ip >>> 24) + "." + ((ip >>> 16) & 0xff) + "." + ((ip >>> 8) & 0xff) + "." + (ip & 0xff);
    }

    /**
     * The first two octets of the address.
     */
    public static short ip16Prefix(int ip) {
        // The cast keeps the low 16 bits, so 200.1.x.x gives a negative short; compare only
        // against values from this method.
        return (short) (ip >>> 16);
    }

    public static TIntHashSet convertedIpv4Set(String... ips) {
        TIntHashSet converted = new TIntHashSet();
        for (String ip : ips) {
            converted.add(convertIP(ip));
        }
        return converted;
    }

    /**
     * Converts prefixes written as "a.b" into the values that {@link #ip16Prefix(int)} gives.
     */
    public static TShortHashSet convertPrefixes(Set<String> prefixes) {
        TShortHashSet converted = new TShortHashSet();
        // Appending ".0.0" lets convertIP validate the prefix: "10.20" gives the same value as any
        // 10.20.x.x address.
        prefixes.forEach(prefix -> converted.add(ip16Prefix(convertIP(prefix + ".0.0"))));
        return converted;
    }

}
