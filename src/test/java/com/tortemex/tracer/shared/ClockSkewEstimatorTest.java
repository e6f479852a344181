package com.tortemex.tracer.shared;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ClockSkewEstimatorTest {

    @Test
    public void oldestSampleLeavesWindowOfEight() {
        ClockSkewEstimator estimator = new ClockSkewEstimator();
        // offset 100, delay 2
        estimator.addSample(1000, 1101, 1101, 1002);
        assertEquals(100, estimator.getOffset());
        // eight later samples with offset 200 and delay 10 push the first one out
        for (int i = 0; i < 8; i++) {
            estimator.addSample(2000, 2205, 2205, 2010);
        }
        assertEquals(8, estimator.getSampleCount());
        assertEquals(200, estimator.getOffset());
    }
}
