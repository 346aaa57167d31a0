/*
 * Pins the default detection thresholds returned by Params.getDefault.
 */
package test.unit;

import main.Params;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

class ParamsTest {

    @Test
    void getDefault_values() {
        Params defaultParams = Params.getDefault();
        Assertions.assertEquals(50, defaultParams.destinationDiversityThreshold);
        Assertions.assertEquals(0.03125, defaultParams.mutualContactRatioThreshold);
        Assertions.assertEquals(0.0625, defaultParams.averageDestinationDiversityRatioThreshold);
        // Unlike the exact checks above, this one passes for any value within 0.1 of 0.25.
        Assertions.assertEquals(0.25, defaultParams.averageMutualContactRatioThreshold, 0.1f);
    }

}
