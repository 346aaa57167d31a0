/*
 * Checks that Couple equality ignores element order, so a pair equals both its copy and its
 * reverse.
 */
package test.common;

import main.common.Couple;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

class CoupleTest {

    @Test
    void equalsWithInvertedParameters() {
        Assertions.assertEquals(new Couple<>("0", "1"), new Couple<>("0", "1"));
        Assertions.assertEquals(new Couple<>("0", "1"), new Couple<>("1", "0"));
    }

}
