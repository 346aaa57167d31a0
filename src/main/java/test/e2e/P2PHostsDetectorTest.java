package test.e2e;

/**
 * Contains no test methods, so nothing in this class is executed.
 */
class P2PHostsDetectorTest {

}
