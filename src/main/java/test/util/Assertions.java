/*
 * raises runs the code and reports whether it threw, catching any Throwable, including errors and
 * failed assertions.
 */
package test.util;

import org.junit.jupiter.api.function.Executable;

public class Assertions {

    /**
     * @return true when the code throws
     */
    public static boolean raises(Executable code) {
        try {
            code.execute();
            return false;
        } catch (Throwable ex) {
            return true;
        }
    }

}
