/*
 * Holds four detection thresholds as public mutable fields; getDefault builds a new instance on
 * each call, so changing one instance leaves later defaults untouched.
 */
package main;

public class Params {

    public int destinationDiversityThreshold;
    public float mutualContactRatioThreshold;
    public float averageDestinationDiversityRatioThreshold;
    public float averageMutualContactRatioThreshold;

    public static Params getDefault() {
        Params params = new Params();
        params.destinationDiversityThreshold = 50;
        // Example passes this one to MutualContactGraphExtractor, which keeps edges whose ratio is
        // at least this value.
        params.mutualContactRatioThreshold = 0.03125f;
        params.averageDestinationDiversityRatioThreshold = 0.0625f;
        params.averageMutualContactRatioThreshold = 0.25f;
        return params;
    }

}
