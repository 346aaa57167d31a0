/*
 * Checks that IPV4Utils converts dotted IPv4 strings to ints and back without loss. It also checks
 * that ip16Prefix groups addresses by their first two octets.
 */
package test.common;

import java.util.Collection;
import java.util.stream.IntStream;

import main.common.IPV4Utils;

import org.junit.Assert;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

import test.fixtures.FixturesGenerator;
import test.util.Util;

class IPV4UtilsTest {

    @Test
    void convert_and_revert_work() {
        // The fixed addresses include the lowest and highest possible values, so the boundary
        // octets 0 and 255 are round-tripped.
        Collection<String> ipsToTest = Util.buildSet(new String[] {
                "192.168.250.76",
                "10.20.30.40",
                "10.10.10.10",
                "6.1.222.123",
                "0.0.0.0",
                "255.255.255.255"
        });

        // Adds a thousand random addresses from the fixtures generator on top of the fixed ones.
        IntStream.range(0, 1000).forEach(_i -> ipsToTest.add(FixturesGenerator.anIpv4String()));

        ipsToTest.forEach((ip) -> {
            int converted = IPV4Utils.convertIP(ip);
            String reverted = IPV4Utils.revertIP(converted);

            // Equality with the original string also requires that reverting writes octets without
            // leading zeros.
            Assertions.assertEquals(ip, reverted);
        });
    }

    @Test
    void ip16Prefix_works() {
        int ip1 = IPV4Utils.convertIP("192.168.10.10");
        int ip2 = IPV4Utils.convertIP("192.168.20.20");
        int ip3 = IPV4Utils.convertIP("192.168.35.45");
        int ip4 = IPV4Utils.convertIP("10.20.35.45");
        int ip5 = IPV4Utils.convertIP("10.20.35.45");

        Assertions.assertEquals(IPV4Utils.ip16Prefix(ip1), IPV4Utils.ip16Prefix(ip2));
        Assertions.assertEquals(IPV4Utils.ip16Prefix(ip2), IPV4Utils.ip16Prefix(ip3));
        Assertions.assertEquals(IPV4Utils.ip16Prefix(ip4), IPV4Utils.ip16Prefix(ip5));
        Assert.assertNotEquals(IPV4Utils.ip16Prefix(ip1), IPV4Utils.ip16Prefix(ip4));
    }

}
