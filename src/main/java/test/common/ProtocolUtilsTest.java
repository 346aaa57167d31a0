/*
 * Pins the mapping between protocol names and byte codes in ProtocolUtils: tcp is 0, udp is 1 and
 * icmp is 2. Names are matched without regard to case. Unknown names or codes throw
 * IllegalArgumentException in convertProtocol and revertProtocol, while both isProtocolAccepted
 * overloads return false for them.
 */
package test.common;

import junit.framework.TestCase;

import main.common.ProtocolUtils;

import org.junit.Assert;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

public class ProtocolUtilsTest {

    @Test
    void convert_works_correctly() {
        Assertions.assertEquals((byte) 0, ProtocolUtils.convertProtocol("tcp"));
        Assertions.assertEquals((byte) 1, ProtocolUtils.convertProtocol("udp"));
        Assertions.assertEquals((byte) 2, ProtocolUtils.convertProtocol("icmp"));
        // Mixed-case input maps to the same code as lowercase.
        Assertions.assertEquals((byte) 0, ProtocolUtils.convertProtocol("TcP"));
        Assertions.assertThrows(IllegalArgumentException.class, () -> ProtocolUtils.convertProtocol("man"));
    }

    @Test
    void revert_works_correctly() {
        // Reverting always yields the lowercase name.
        Assertions.assertEquals("tcp", ProtocolUtils.revertProtocol((byte) 0));
        Assertions.assertEquals("udp", ProtocolUtils.revertProtocol((byte) 1));
        Assertions.assertEquals("icmp", ProtocolUtils.revertProtocol((byte) 2));
        // An unassigned code is rejected with an exception rather than a default name.
        Assertions.assertThrows(IllegalArgumentException.class, () -> ProtocolUtils.revertProtocol((byte) 4));
    }

    @Test
    void isProtocolAccepted_works() {
        TestCase.assertTrue(ProtocolUtils.isProtocolAccepted("tcp"));
        TestCase.assertTrue(ProtocolUtils.isProtocolAccepted("udp"));
        TestCase.assertTrue(ProtocolUtils.isProtocolAccepted("icmp"));
        TestCase.assertTrue(ProtocolUtils.isProtocolAccepted("TcP"));
        Assert.assertFalse(ProtocolUtils.isProtocolAccepted("man"));

        // The byte overload accepts exactly the codes that the name overload produces. Code 3,
        // just past icmp, is rejected.
        TestCase.assertTrue(ProtocolUtils.isProtocolAccepted((byte) 0));
        TestCase.assertTrue(ProtocolUtils.isProtocolAccepted((byte) 1));
        TestCase.assertTrue(ProtocolUtils.isProtocolAccepted((byte) 2));
        Assert.assertFalse(ProtocolUtils.isProtocolAccepted((byte) 3));
    }

}
