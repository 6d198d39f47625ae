/*
 * Normalizes per-point speeds of a track stored as semicolon-separated rows, and bundles unrelated
 * static helpers for Kotlin duration longs, index checks, coroutine error reporting, binary
 * search, byte escaping and Android checks. normalizeFile and normalizeFileForPeak read rows with
 * readCsv, run normalizeSpeeds and write them back with writeCsv. normalizeSpeeds splits rows into
 * gap-free segments with isGap, computes window speeds from cumulativeDistances and speedBetween,
 * and smooths them per SpeedProfile; findPeakIndex with blendSpeeds replaces a burst of speed at a
 * segment start. smoothedSpeedAt and combineMedians correct outlier step distances before they are
 * summed. Speeds live as text in field 3 of each TrackPoint and are rewritten with seven decimals.
 * Apart from awaitTimeout, which works on static TimeoutNode members, the methods keep no state
 * between calls.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.sylevel.vmfit.R;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.maplibre.android.log.Logger;

import com.google.android.gms.common.GooglePlayServicesUtilLight;
import com.google.android.gms.common.GoogleSignatureVerifier;
import com.google.common.base.Strings;

import kotlin.ExceptionsKt;
import kotlin.Result;
import kotlin.UninitializedPropertyAccessException;
import kotlin.coroutines.CoroutineContext;
import kotlin.ranges.RangesKt;
import kotlin.time.Duration;
import kotlin.time.DurationJvmKt;
import kotlin.time.DurationUnit;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.internal.CoroutineExceptionHandlerImplKt;
import kotlinx.coroutines.internal.DiagnosticCoroutineContextException;

public abstract class SpeedUtils {

    /**
     * Shared zero-length arrays, so callers can hand out an empty result without allocating one
     * each time.
     */
    public static final int[] EMPTY_INTS = new int[0];

    public static final Object[] EMPTY_OBJECTS = new Object[0];

    public static final EntryComparator objectCache = new EntryComparator(16);

    /**
     * Forwards to the MapLibre logger under the fixed tag Mbgl-HttpRequest; level is passed
     * through unchanged.
     */
    public static void logHttpRequest(final int level, final String message) {
        Logger.log(level, "Mbgl-HttpRequest", message);
    }

    /**
     * Median of the first count entries, which must already be sorted ascending, with count at
     * least 1. Odd counts take the middle entry, even counts average the two middle ones: sorted
     * 1, 3, 5, 7 with count 4 gives middle 2 and (3 + 5) / 2 = 4. Only the prefix is read, so
     * callers can reuse larger scratch arrays and pass the filled length.
     */
    public static double median(final double[] values, final int count) {
        final int middle = count / 2;
        if ((count & 1) == 1) {
            return values[middle];
        }
        return (values[middle - 1] + values[middle]) / 2.0;
    }


    //============= Speed Normalization Logic ================
    public static void normalizeSpeeds(final ArrayList<TrackPoint> inputData, final SpeedProfile profile) {
        // Rewrites field 3 of every point with a smoothed speed chosen by profile. Points are
        // handled in segments, maximal runs with no isGap between neighbours, so no window, median
        // or blend in the main loop crosses a gap. smoothedSpeeds holds first-pass window speeds
        // and outputSpeeds the values finally written; both are indexed like inputData.
        // Profile-specific post-passes then run over the whole track before the values are
        // formatted back into the rows.
        final int rowCount = inputData.size();

        // Initialize variable for smoothing speeds
        final double[] smoothedSpeeds = new double[rowCount];
        // An entry stays 0.0 until some case writes it, and the final loop writes every entry back
        // to its row.
        final double[] outputSpeeds = new double[rowCount];
        // Iterate over time segments (continuous section of datapoints)
        int segmentStart = 0;
        // Every case must move segmentStart past segmentEnd before its break, because break only
        // leaves the switch; without it this loop would never advance.
        while (segmentStart < rowCount) {
            int segmentEnd = segmentStart;

            // Find end of time segment
            while ((segmentEnd + 1) < rowCount && !isGap(inputData, segmentEnd + 1)) {
                segmentEnd++;
            }

            switch (profile) {
                case WALKING:
                    // Walking searches for a start peak only in a segment that follows a gap, is
                    // not the last segment, is followed by a gap and lasts at most 120 s; the
                    // baseline is the first 45 s. Otherwise findPeakIndex returns segmentStart and
                    // the two-pass smoothing below runs.
                    int peakIndex = findPeakIndex(inputData, segmentStart, segmentEnd, true, false, 45000, false);
                    if (peakIndex > segmentStart) {
                        final ArrayList<SpeedSample> samples = new ArrayList<>();
                        // Step speeds are taken only from the first calm point findPeakIndex
                        // returned onward, so the burst itself never feeds the smoothing. A step
                        // speed is the point's distance over the seconds since the previous point,
                        // times 3.6: 5 over 1000 ms gives 18. Steps with a non-positive time delta
                        // have no speed and are dropped.
                        for (int i = peakIndex; i <= segmentEnd; i++) {
                            if (i == 0) {
                                continue;
                            }

                            final long timeDeltaMs = inputData.get(i).timestamp - inputData.get(i - 1).timestamp;
                            if (timeDeltaMs <= 0) {
                                continue;
                            }

                            final double segmentSpeed = inputData.get(i).distance / (timeDeltaMs / 1000.0) * 3.6;
                            samples.add(new SpeedSample(i, segmentSpeed, inputData.get(i).timestamp - inputData.get(segmentStart).timestamp));
                        }

                        // If every step after the peak was dropped, the whole segment is set to 0
                        // and the loop moves on; segmentStart is advanced here because this break
                        // also leaves only the switch.
                        if (samples.isEmpty()) {
                            for (int i = segmentStart; i <= segmentEnd; i++) {
                                outputSpeeds[i] = 0.0;
                            }
                            segmentStart = segmentEnd + 1;
                            break;
                        }

                        final int sampleCount = samples.size();
                        final double[] sampleSpeeds = new double[sampleCount];
                        for (int i = 0; i < sampleCount; i++) {
                            sampleSpeeds[i] = samples.get(i).speedKmh;
                        }
                        Arrays.sort(sampleSpeeds);
                        // The median and the MAD scaled by 1.4826, which makes it comparable to a
                        // standard deviation for normally distributed data, set the outlier scale.
                        // The floor of 5% of the median, or 1e-9, keeps the scale above zero when
                        // most samples are equal.
                        final double speedMedian = median(sampleSpeeds, sampleCount);

                        final double[] sampleDeviations = new double[sampleCount];
                        for (int i = 0; i < sampleCount; i++) {
                            sampleDeviations[i] = Math.abs(sampleSpeeds[i] - speedMedian);
                        }
                        Arrays.sort(sampleDeviations);
                        final double mad = Math.max(median(sampleDeviations, sampleCount) * 1.4826, Math.max(Math.abs(speedMedian) * 0.05, 1.0e-9));
                        final double timeKernelSigmaSec = 8.0;

                        // Every point of the segment, including those before the peak, becomes a
                        // weighted mean of the post-peak samples: a Gaussian in time with sigma 8
                        // s times 1 / (1 + z²) for the robust z-score. Example: median 10, MAD 2,
                        // a sample of 16 that lies 8 s away gets exp(-0.5) × 1 / (1 + 9) ≈ 0.061.
                        for (int i = segmentStart; i <= segmentEnd; i++) {
                            final long currentTimestamp = inputData.get(i).timestamp;
                            double numerator = 0.0;
                            double denominator = 0.0;
                            for (SpeedSample sample : samples) {
                                final double timeDist = (inputData.get(sample.index).timestamp - currentTimestamp) / 1000.0;
                                final double timeWeight = Math.exp(-0.5 * (timeDist / timeKernelSigmaSec) * (timeDist / timeKernelSigmaSec));
                                final double robustZ = Math.abs(sample.speedKmh - speedMedian) / mad;
                                final double robustWeight = 1.0 / (1.0 + robustZ * robustZ);
                                final double weight = timeWeight * robustWeight;
                                numerator += sample.speedKmh * weight;
                                denominator += weight;
                            }
                            // The denominator is 0 only if every weight underflows to zero, and
                            // the median is used then.
                            outputSpeeds[i] = denominator > 0.0 ? numerator / denominator : speedMedian;
                        }
                    } else {
                        // Without a peak, a first pass averages speed over a window of points: a
                        // one-point segment gets 0, a segment of up to 15 points uses the whole
                        // segment for every point, and longer ones use 15 points around i.
                        if ((segmentEnd - segmentStart + 1) == 1) {
                            smoothedSpeeds[segmentStart] = 0.0;
                        } else {
                            final double[] segmentDistances = cumulativeDistances(inputData, segmentStart, segmentEnd);

                        for (int i = segmentStart; i <= segmentEnd; i++) {
                            int windowStart, windowEnd;
                            if ((segmentEnd - segmentStart + 1) <= 15) {
                                windowStart = segmentStart;
                                windowEnd = segmentEnd;
                            } else {
                                // At the edges the window is shifted rather than shrunk, so it
                                // always spans 15 points: for a segment 0..99 and i = 3, i - 7 =
                                // -4 moves the window to 0..14.
                                windowStart = i - 7;
                                windowEnd = i + 7;
                                if (windowStart < segmentStart) {
                                    windowEnd += segmentStart - windowStart;
                                    windowStart = segmentStart;
                                }
                                if (windowEnd > segmentEnd) {
                                    windowStart -= windowEnd - segmentEnd;
                                    windowEnd = segmentEnd;
                                }
                            }
                            // The speed over the window is the corrected distance of points
                            // windowStart+1..windowEnd over the time from windowStart to
                            // windowEnd.
                            smoothedSpeeds[i] = speedBetween(inputData, segmentDistances, segmentStart, windowStart, windowEnd);
                        }
                        }

                        // Second pass: for each point, the first-pass speeds within ±60 s and
                        // inside the segment are copied into scratch arrays sized to the segment,
                        // then sorted to get their median and MAD, the MAD floored at 0.25.
                        final double[] windowSpeeds = new double[segmentEnd - segmentStart + 1];
                        final double[] windowDeviations = new double[windowSpeeds.length];
                        final double timeKernelSigmaSec = 30.0;

                        for (int i = segmentStart; i <= segmentEnd; i++) {
                            final long currentTimestamp = inputData.get(i).timestamp;
                            final long windowStartTS = currentTimestamp - 60000;
                            final long windowEndTS = currentTimestamp + 60000;

                            // j and k walk outward from i while neighbours stay in the time window
                            // and the segment, so the window always contains i and windowSize is
                            // at least 1.
                            int j = i;
                            while (j > segmentStart && inputData.get(j - 1).timestamp >= windowStartTS) {
                                j--;
                            }
                            int k = i;
                            while (k < segmentEnd && inputData.get(k + 1).timestamp <= windowEndTS) {
                                k++;
                            }

                            final int windowSize = k - j + 1;
                            for (int t = 0; t < windowSize; t++) {
                                windowSpeeds[t] = smoothedSpeeds[j + t];
                            }
                            Arrays.sort(windowSpeeds, 0, windowSize);

                            final double speedMedian = median(windowSpeeds, windowSize);

                            for (int t = 0; t < windowSize; t++) {
                                windowDeviations[t] = Math.abs(windowSpeeds[t] - speedMedian);
                            }
                            Arrays.sort(windowDeviations, 0, windowSize);

                            final double mad = Math.max(median(windowDeviations, windowSize) * 1.4826, 0.25);

                            double numerator = 0.0;
                            double denominator = 0.0;

                            // The time weight uses sigma 30 s. Only speeds above the median are
                            // penalised, so a dip toward a stop keeps full weight while a spike is
                            // pulled down: with median 5 and MAD 1, a neighbour at 8 gets 1 / (1 +
                            // 9) = 0.1.
                            for (int l = j; l <= k; l++) {
                                final double speed = smoothedSpeeds[l];
                                final double timeDeltaSeconds = (inputData.get(l).timestamp - currentTimestamp) / 1000.0;
                                final double timeWeight = Math.exp(-0.5 * (timeDeltaSeconds / timeKernelSigmaSec) * (timeDeltaSeconds / timeKernelSigmaSec));

                                final double robustWeight;
                                if (speed <= speedMedian) {
                                    robustWeight = 1.0;
                                } else {
                                    final double spikeRatio = (speed - speedMedian) / mad;
                                    robustWeight = 1.0 / (1.0 + spikeRatio * spikeRatio);
                                }

                                final double combinedWeight = timeWeight * robustWeight;
                                numerator += speed * combinedWeight;
                                denominator += combinedWeight;
                            }

                            outputSpeeds[i] = denominator > 0.0 ? numerator / denominator : speedMedian;
                        }
                    }

                    segmentStart = segmentEnd + 1;
                    break;
                case RUNNING:
                    // Running first pass: a sliding window of ±12.5 s around each point.
                    // windowStart and windowEnd only move forward as i grows, so the segment is
                    // scanned in linear time; a one-point segment is set to 0.
                    if (segmentStart == segmentEnd) {
                        smoothedSpeeds[segmentStart] = 0.0;
                    } else {
                        final double[] segmentDistances = cumulativeDistances(inputData, segmentStart, segmentEnd);
                        int windowLeft = segmentStart;
                        int windowStart = windowLeft;
                        int windowEnd = windowLeft;

                        for (int i = windowLeft; i <= segmentEnd; i++) {
                            final long centerTime = inputData.get(i).timestamp;

                            while (windowStart < i && centerTime - inputData.get(windowStart).timestamp > 12500) {
                                windowStart++;
                            }
                            if (windowEnd < i) {
                                windowEnd = i;
                            }

                            while (windowEnd + 1 <= segmentEnd && inputData.get(windowEnd + 1).timestamp - centerTime <= 12500) {
                                windowEnd++;
                            }

                            // A window holding only i itself has no time span, so its speed is 0.
                            if (windowEnd <= windowStart) {
                                smoothedSpeeds[i] = 0.0;
                                continue;
                            }

                            double speed = speedBetween(inputData, segmentDistances, segmentStart, windowStart, windowEnd);
                            // When the window speed is exactly 0 although point i has a positive
                            // distance, the speed is recomputed over the span from the previous
                            // point to max(i, windowEnd).
                            if (speed == 0.0 && i > segmentStart && inputData.get(i).distance > 0.0) {
                                speed = speedBetween(inputData, segmentDistances, segmentStart, i - 1, Math.max(i, windowEnd));
                            }
                            smoothedSpeeds[i] = speed;
                        }
                    }

                    // The window speeds become the output before peak blending, which only
                    // overwrites points near a start peak.
                    for (int i = segmentStart; i <= segmentEnd; i++) {
                        outputSpeeds[i] = smoothedSpeeds[i];
                    }

                    // Unlike walking, the first segment may also be searched and no following gap
                    // is needed; the baseline is the first 90 s and the blend fades over 5 s after
                    // the peak.
                    int idxPeakRunning = findPeakIndex(inputData, segmentStart, segmentEnd, false, true, 90000, false);
                    if (idxPeakRunning > segmentStart) {
                        blendSpeeds(inputData, outputSpeeds, segmentStart, idxPeakRunning, segmentEnd, 5000);
                    }

                    // The first point of a segment after a gap is set to 0 when the point after it
                    // is stationary.
                    if (segmentStart > 0 && segmentStart < segmentEnd && isGap(inputData, segmentStart)) {
                        if (isStationary(segmentStart + 1, inputData)) {
                            outputSpeeds[segmentStart] = 0.0;
                        }
                    }

                    // Every stationary point, with zero distance and the same coordinates as the
                    // previous row, ends at 0 after all smoothing and blending; the running
                    // post-pass skips stationary points and outputs of 0, so these zeros stay.
                    for (int i = segmentStart; i <= segmentEnd; i++) {
                        if (isStationary(i, inputData)) {
                            outputSpeeds[i] = 0.0;
                        }
                    }

                    segmentStart = segmentEnd + 1;
                    break;
                // Same steps as running, but the first-pass window is ±10 s.
                case OTHER:
                    if (segmentStart == segmentEnd) {
                        smoothedSpeeds[segmentStart] = 0.0;
                    } else {
                        final double[] segmentDistances = cumulativeDistances(inputData, segmentStart, segmentEnd);
                        int windowLeft = segmentStart;
                        int windowStart = windowLeft;
                        int windowEnd = windowLeft;

                        for (int i = windowLeft; i <= segmentEnd; i++) {
                            final long centerTime = inputData.get(i).timestamp;

                            while (windowStart < i && centerTime - inputData.get(windowStart).timestamp > 10000) {
                                windowStart++;
                            }
                            if (windowEnd < i) {
                                windowEnd = i;
                            }

                            while (windowEnd + 1 <= segmentEnd && inputData.get(windowEnd + 1).timestamp - centerTime <= 10000) {
                                windowEnd++;
                            }

                            if (windowEnd <= windowStart) {
                                smoothedSpeeds[i] = 0.0;
                                continue;
                            }

                            double speed = speedBetween(inputData, segmentDistances, segmentStart, windowStart, windowEnd);
                            if (speed == 0.0 && i > segmentStart && inputData.get(i).distance > 0.0) {
                                speed = speedBetween(inputData, segmentDistances, segmentStart, i - 1, Math.max(i, windowEnd));
                            }
                            smoothedSpeeds[i] = speed;
                        }
                    }

                    for (int i = segmentStart; i <= segmentEnd; i++) {
                        outputSpeeds[i] = smoothedSpeeds[i];
                    }

                    int idxPeakOther = findPeakIndex(inputData, segmentStart, segmentEnd, false, true, 90000, false);
                    if (idxPeakOther > segmentStart) {
                        blendSpeeds(inputData, outputSpeeds, segmentStart, idxPeakOther, segmentEnd, 5000);
                    }

                    if (segmentStart > 0 && segmentStart < segmentEnd && isGap(inputData, segmentStart)) {
                        if (isStationary(segmentStart + 1, inputData)) {
                            outputSpeeds[segmentStart] = 0.0;
                        }
                    }

                    for (int i = segmentStart; i <= segmentEnd; i++) {
                        if (isStationary(i, inputData)) {
                            outputSpeeds[i] = 0.0;
                        }
                    }

                    segmentStart = segmentEnd + 1;
                    break;
                // Hiking: a ±10 s first pass without the zero-speed retry, a robust ±30 s pass
                // with sigma 15 s and a 15 s peak blend; stationary points are not forced to 0.
                case HIKING:
                    if (segmentStart == segmentEnd) {
                        smoothedSpeeds[segmentStart] = 0.0;
                    } else {
                        final double[] segmentDistances = cumulativeDistances(inputData, segmentStart, segmentEnd);
                        int windowStart = segmentStart;
                        int windowEnd = windowStart;
                        for (int i = segmentStart; i <= segmentEnd; i++) {
                            long centerTime = inputData.get(i).timestamp;
                            while (windowStart < i && centerTime - inputData.get(windowStart).timestamp > 10000) {
                                windowStart++;
                            }
                            if (windowEnd < i) {
                                windowEnd = i;
                            }
                            while (windowEnd + 1 <= segmentEnd && inputData.get(windowEnd + 1).timestamp - centerTime <= 10000) {
                                windowEnd++;
                            }
                            if (windowEnd <= windowStart) {
                                smoothedSpeeds[i] = 0.0;
                            } else {
                                smoothedSpeeds[i] = speedBetween(inputData, segmentDistances, segmentStart, windowStart, windowEnd);
                            }
                        }
                    }

                    // The scratch arrays are sized to the segment and reused for every point; only
                    // the first windowLength entries are sorted and read.
                    int maxHalfWindow = 30000;
                    final double[] winSpeeds = new double[segmentEnd - segmentStart + 1];
                    final double[] winDeviations = new double[winSpeeds.length];
                    for (int i = segmentStart; i <= segmentEnd; i++) {
                        long t = inputData.get(i).timestamp;
                        long startTS = t - maxHalfWindow;
                        long endTS = t + maxHalfWindow;

                        int j = i;
                        while (j > segmentStart && inputData.get(j - 1).timestamp >= startTS) {
                            j--;
                        }
                        int k = i;
                        while (k < segmentEnd && inputData.get(k + 1).timestamp <= endTS) {
                            k++;
                        }

                        int windowLength = k - j + 1;
                        for (int w = 0; w < windowLength; w++) {
                            winSpeeds[w] = smoothedSpeeds[j + w];
                        }
                        Arrays.sort(winSpeeds, 0, windowLength);
                        double median = median(winSpeeds, windowLength);

                        for (int w = 0; w < windowLength; w++) {
                            winDeviations[w] = Math.abs(winSpeeds[w] - median);
                        }
                        Arrays.sort(winDeviations, 0, windowLength);
                        double mad = Math.max(median(winDeviations, windowLength) * 1.4826, 0.25);

                        double sumWeighted = 0.0;
                        double sumWeights = 0.0;
                        double kernelSigmaSeconds = 15.0;
                        for (int l = j; l <= k; l++) {
                            final double speed = smoothedSpeeds[l];
                            final double dtSec = (inputData.get(l).timestamp - t) / 1000.0;
                            final double timeWeight = Math.exp(-0.5 * (dtSec / kernelSigmaSeconds) * (dtSec / kernelSigmaSeconds));
                            double spikePenalty = 1.0;
                            // The negated test is true for speeds above the median, which alone
                            // get the spike penalty: median 4, MAD 0.5 and speed 5 give ratio 2
                            // and penalty 1 / (1 + 4) = 0.2.
                            if (!(speed <= median)) {
                                double spikeRatio = (speed - median) / mad;
                                spikePenalty = 1.0 / (1.0 + spikeRatio * spikeRatio);
                            }
                            final double weight = timeWeight * spikePenalty;
                            sumWeighted += speed * weight;
                            sumWeights += weight;
                        }

                        outputSpeeds[i] = sumWeights > 0.0 ? sumWeighted / sumWeights : median;
                    }

                    // Same start-peak search as running, but the blend after the peak lasts 15 s.
                    int idxPeakHiking = findPeakIndex(inputData, segmentStart, segmentEnd, false, true, 90000, false);
                    if (idxPeakHiking > segmentStart) {
                        blendSpeeds(inputData, outputSpeeds, segmentStart, idxPeakHiking, segmentEnd, 15000);
                    }

                    segmentStart = segmentEnd + 1;
                    break;
                // Stair climbing: ±7.5 s first pass, robust ±15 s pass with sigma 7.5 s, a 15 s
                // peak blend and the first-point rule from running.
                case STAIR_CLIMBING:
                    if (segmentStart == segmentEnd) {
                        smoothedSpeeds[segmentStart] = 0.0;
                    } else {
                        final double[] segmentDistances = cumulativeDistances(inputData, segmentStart, segmentEnd);
                        int windowStart = segmentStart;
                        int windowEnd = windowStart;
                        for (int i = segmentStart; i <= segmentEnd; i++) {
                            long centerTime = inputData.get(i).timestamp;
                            while (windowStart < i && centerTime - inputData.get(windowStart).timestamp > 7500) {
                                windowStart++;
                            }
                            if (windowEnd < i) {
                                windowEnd = i;
                            }
                            while (windowEnd + 1 <= segmentEnd && inputData.get(windowEnd + 1).timestamp - centerTime <= 7500) {
                                windowEnd++;
                            }
                            if (windowEnd <= windowStart) {
                                smoothedSpeeds[i] = 0.0;
                            } else {
                                smoothedSpeeds[i] = speedBetween(inputData, segmentDistances, segmentStart, windowStart, windowEnd);
                            }
                        }
                    }

                    final double halfWindowMs = 15000;
                    final double[] stairWindowSpeeds = new double[segmentEnd - segmentStart + 1];
                    final double[] stairWindowDeviations = new double[stairWindowSpeeds.length];
                    // For each point the window is ±15 s inside the segment, with the same
                    // above-median spike penalty and a MAD floor of 0.25.
                    for (int i = segmentStart; i <= segmentEnd; i++) {
                        long t = inputData.get(i).timestamp;
                        long startTS = t - (long) halfWindowMs;
                        long endTS = t + (long) halfWindowMs;
                        int j = i;
                        while (j > segmentStart && inputData.get(j - 1).timestamp >= startTS) {
                            j--;
                        }
                        int k = i;
                        while (k < segmentEnd && inputData.get(k + 1).timestamp <= endTS) {
                            k++;
                        }
                        int windowLength = k - j + 1;
                        for (int w = 0; w < windowLength; w++) {
                            stairWindowSpeeds[w] = smoothedSpeeds[j + w];
                        }
                        Arrays.sort(stairWindowSpeeds, 0, windowLength);
                        double median = median(stairWindowSpeeds, windowLength);

                        for (int w = 0; w < windowLength; w++) {
                            stairWindowDeviations[w] = Math.abs(stairWindowSpeeds[w] - median);
                        }
                        Arrays.sort(stairWindowDeviations, 0, windowLength);
                        double mad = Math.max(median(stairWindowDeviations, windowLength) * 1.4826, 0.25);

                        double sumWeighted = 0.0;
                        double sumWeights = 0.0;
                        final double timeKernelSigmaSec = 7.5;
                        for (int l = j; l <= k; l++) {
                            final double speed = smoothedSpeeds[l];
                            final double timeSec = (inputData.get(l).timestamp - t) / 1000.0;
                            final double timeWeight = Math.exp(-0.5 * (timeSec / timeKernelSigmaSec) * (timeSec / timeKernelSigmaSec));
                            double spikePenalty = 1.0;
                            if (!(speed <= median)) {
                                double spikeRatio = (speed - median) / mad;
                                spikePenalty = 1.0 / (1.0 + spikeRatio * spikeRatio);
                            }
                            final double weight = timeWeight * spikePenalty;
                            sumWeighted += speed * weight;
                            sumWeights += weight;
                        }
                        outputSpeeds[i] = sumWeights > 0.0 ? sumWeighted / sumWeights : median;
                    }

                    int idxPeakStair = findPeakIndex(inputData, segmentStart, segmentEnd, false, true, 90000, false);
                    if (idxPeakStair > segmentStart) {
                        blendSpeeds(inputData, outputSpeeds, segmentStart, idxPeakStair, segmentEnd, 15000);
                    }

                    if (segmentStart > 0 && segmentStart < segmentEnd && isGap(inputData, segmentStart)) {
                        if (isStationary(segmentStart + 1, inputData)) {
                            outputSpeeds[segmentStart] = 0.0;
                        }
                    }

                    // Points recorded without speed stay at zero
                    for (int i = segmentStart; i <= segmentEnd; i++) {
                        // Field 3 still holds the recorded speed text here, because rows are only
                        // rewritten at the end of normalizeSpeeds; trim() tolerates padding, and a
                        // non-numeric value throws NumberFormatException.
                        if (Double.parseDouble(inputData.get(i).fields[3].trim()) == 0.0) {
                            outputSpeeds[i] = 0.0;
                        }
                    }

                    segmentStart = segmentEnd + 1;
                    break;
                // Cycling: a ±7.5 s first pass like running but without the zero-speed retry, then
                // a catch-up pass inside the segment and a start-peak check; stationary points are
                // not forced to 0 here.
                case CYCLING:
                    if (segmentStart == segmentEnd) {
                        smoothedSpeeds[segmentStart] = 0.0;
                    } else {
                        final double[] segmentDistances = cumulativeDistances(inputData, segmentStart, segmentEnd);
                        int windowLeft = segmentStart;
                        int windowStart = windowLeft;
                        int windowEnd = windowLeft;

                        for (int i = windowLeft; i <= segmentEnd; i++) {
                            final long centerTime = inputData.get(i).timestamp;

                            while (windowStart < i && centerTime - inputData.get(windowStart).timestamp > 7500) {
                                windowStart++;
                            }
                            if (windowEnd < i) {
                                windowEnd = i;
                            }

                            while (windowEnd + 1 <= segmentEnd && inputData.get(windowEnd + 1).timestamp - centerTime <= 7500) {
                                windowEnd++;
                            }

                            if (windowEnd <= windowStart) {
                                smoothedSpeeds[i] = 0.0;
                                continue;
                            }

                            smoothedSpeeds[i] = speedBetween(inputData, segmentDistances, segmentStart, windowStart, windowEnd);
                        }
                    }

                    for (int i = segmentStart; i <= segmentEnd; i++) {
                        outputSpeeds[i] = smoothedSpeeds[i];
                    }

                    // Catch-up pass: a step longer than 7.5 s that is not a gap, whose output
                    // exceeds 2.5 times the larger of its recorded speed and the previous output,
                    // starts a peak search at i. Example: recorded 10, previous output 12, output
                    // 40 exceeds 30, so a peak is searched from i and blended over 5 s.
                    for (int i = segmentStart + 1; i <= segmentEnd; i++) {
                        if (isGap(inputData, i)) {
                            continue;
                        }
                        long timeGapMs = inputData.get(i).timestamp - inputData.get(i - 1).timestamp;
                        if (timeGapMs <= 7500) {
                            continue;
                        }

                        double distMovement = Math.max(Math.max(Math.abs(Double.parseDouble(inputData.get(i).fields[3].trim())), Math.abs(outputSpeeds[i - 1])), 1.0e-9);
                        if (outputSpeeds[i] <= distMovement * 2.5) {
                            continue;
                        }

                        // segmentStartIsPeak lets findPeakIndex search from i although i is not
                        // after a gap; with requireFollowing false its samples stop at the first
                        // one more than 55 s after i.
                        int peakCatchUp = findPeakIndex(inputData, i, segmentEnd, false, false, 45000, true);
                        if (peakCatchUp > i) {
                            blendSpeeds(inputData, outputSpeeds, i, peakCatchUp, segmentEnd, 5000);
                        }
                    }

                    // Then the ordinary start-peak check for the whole segment, which runs only
                    // after a gap because allowWithoutPreviousGap is false, and sees outputs
                    // already changed by the catch-up blends.
                    int idxPeak = findPeakIndex(inputData, segmentStart, segmentEnd, false, false, 45000, false);
                    if (idxPeak > segmentStart) {
                        blendSpeeds(inputData, outputSpeeds, segmentStart, idxPeak, segmentEnd, 5000);
                    }

                    segmentStart = segmentEnd + 1;
                    break;
                default:
                    // An unknown profile reaches Failures.fail, and the return skips all writing,
                    // so the rows keep their original fields.
                    Failures.fail("Unknow SpeedNormalizerProfile!");
                    return;
            }
        }

        // Walking only: both points around every sectionId change are set to 0; a time gap alone
        // does not trigger this.
        if (profile == SpeedProfile.WALKING) {
            for (int i = 1; i < inputData.size(); i++) {
                if (inputData.get(i).sectionId != inputData.get(i - 1).sectionId) {
                    outputSpeeds[i - 1] = 0.0;
                    outputSpeeds[i] = 0.0;
                }
            }
        }

        // Running post-pass: average speeds over spans of about five seconds may raise outputs
        // that lie more than 5% below a steady fast stretch. It needs more than 4 rows, reads
        // corrected step distances through smoothedSpeedAt and writes only into outputSpeeds.
        if (profile == SpeedProfile.RUNNING) {
            final int rowCountRunning = inputData.size();
            if (rowCountRunning > 4) {
                final double[] sectionSpeeds = new double[rowCountRunning];
                final int[] sectionWeights = new int[rowCountRunning];
                double maxSectionSpeed = 0.0;

                // Segments are rebuilt with the same gap rule as the main loop, since the main
                // loop does not store their bounds.
                segmentStart = 0;
                while (segmentStart < rowCountRunning) {
                    int segmentEnd = segmentStart;
                    while ((segmentEnd + 1) < rowCountRunning && !isGap(inputData, segmentEnd + 1)) {
                        segmentEnd++;
                    }

                    // Every point except the segment's last is tried as a span start;
                    // sectionSpeeds keeps the highest candidate centred on each point and
                    // sectionWeights counts how many spans were centred there.
                    for (int startIndex = segmentStart; startIndex < segmentEnd; startIndex++) {
                        int bestEndIndex = -1;
                        double spanDistance = 0.0;
                        double bestDistance = 0.0;
                        long bestDuration = 0;
                        long bestTargetDiff = Long.MAX_VALUE;
                        int spanCount = 0;

                        // Pick the span closest to five seconds starting at this point
                        for (int endIndex = startIndex + 1; endIndex <= segmentEnd; endIndex++) {
                            long dtStep = inputData.get(endIndex).timestamp - inputData.get(endIndex - 1).timestamp;
                            if (dtStep <= 0) {
                                break;
                            }

                            // spanDistance sums the corrected step distances of points after
                            // startIndex up to endIndex; a non-positive step above ends the
                            // search.
                            spanDistance += smoothedSpeedAt(inputData, segmentStart, segmentEnd, endIndex);
                            spanCount++;

                            long spanDuration = inputData.get(endIndex).timestamp - inputData.get(startIndex).timestamp;
                            // Spans longer than 6 s stop the search, and spans with fewer than 4
                            // steps or under 4 s are not eligible. Among the rest the one closest
                            // to 5000 ms wins, and on a tie the longer one: 4.8 s and 5.2 s both
                            // differ by 200 ms, so 5.2 s is kept.
                            if (spanDuration > 6000) {
                                break;
                            }
                            if (spanCount < 4 || spanDuration < 4000) {
                                continue;
                            }

                            long targetDiff = Math.abs(spanDuration - 5000);
                            if (bestEndIndex < 0 || targetDiff < bestTargetDiff || (targetDiff == bestTargetDiff && spanDuration > bestDuration)) {
                                bestEndIndex = endIndex;
                                bestDuration = spanDuration;
                                bestDistance = spanDistance;
                                bestTargetDiff = targetDiff;
                            }
                        }

                        if (bestEndIndex < 0) {
                            continue;
                        }

                        // Spans centred within 25 s of the segment start are skipped. Example: a
                        // segment starting at 100000 ms and a span 120000..125000 ms have a centre
                        // of 122500, only 22.5 s in, so the span is skipped.
                        long spanStartTime = inputData.get(startIndex).timestamp;
                        long spanEndTime = inputData.get(bestEndIndex).timestamp;
                        long spanCenterTime = spanStartTime + (spanEndTime - spanStartTime) / 2;
                        if (spanCenterTime - inputData.get(segmentStart).timestamp <= 25000) {
                            continue;
                        }

                        // Walks back from the span start through the 25 s before its centre and
                        // stops at any step longer than 12.5 s; if it stopped that way before
                        // reaching the segment start, the span is skipped.
                        int warmupStart = startIndex;
                        while (warmupStart > segmentStart && spanCenterTime - inputData.get(warmupStart).timestamp <= 25000) {
                            if (inputData.get(warmupStart).timestamp - inputData.get(warmupStart - 1).timestamp > 12500) {
                                break;
                            }
                            warmupStart--;
                        }
                        if (warmupStart > segmentStart && spanCenterTime - inputData.get(warmupStart).timestamp <= 25000) {
                            continue;
                        }

                        double[] runningSegmentRates = new double[bestEndIndex - startIndex];
                        double runningSegmentMax = 0.0;
                        boolean segmentValid = true;

                        // Per-step speeds inside the span: it is skipped if any step has a
                        // non-positive delta, if their median is not positive, or if the fastest
                        // step exceeds 1.5 times the median. Steps 10, 11, 12 and 19 have median
                        // 11.5, and 19 exceeds 17.25, so that span is dropped.
                        for (int baseIndex = startIndex + 1; baseIndex <= bestEndIndex; baseIndex++) {
                            long dtBase = inputData.get(baseIndex).timestamp - inputData.get(baseIndex - 1).timestamp;
                            if (dtBase <= 0) {
                                segmentValid = false;
                                break;
                            }

                            double baseSpeedKmh = smoothedSpeedAt(inputData, segmentStart, segmentEnd, baseIndex) / (dtBase / 1000.0) * 3.6;
                            runningSegmentRates[baseIndex - startIndex - 1] = baseSpeedKmh;
                            runningSegmentMax = Math.max(runningSegmentMax, baseSpeedKmh);
                        }

                        if (!segmentValid) {
                            continue;
                        }

                        Arrays.sort(runningSegmentRates);
                        double runningSegmentMedian = median(runningSegmentRates, runningSegmentRates.length);
                        if (runningSegmentMedian <= 0.0 || runningSegmentMax > runningSegmentMedian * 1.5) {
                            continue;
                        }

                        // The candidate is the span's average speed, credited to the point whose
                        // timestamp is closest to the span midpoint. Comparing 2·t with start +
                        // end avoids halving: for ends 30000 and 35000, points at 32000 and 33000
                        // are both 1000 off, and the earlier one wins because only a strictly
                        // smaller distance replaces.
                        double candidateSpeed = bestDistance / (bestDuration / 1000.0) * 3.6;
                        long closestDistance = Long.MAX_VALUE;
                        long newDuration = inputData.get(startIndex).timestamp + inputData.get(bestEndIndex).timestamp;
                        int bestCenterIndex = startIndex;
                        for (int i = startIndex; i <= bestEndIndex; i++) {
                            if (Math.abs(inputData.get(i).timestamp * 2 - newDuration) < closestDistance) {
                                closestDistance = Math.abs(inputData.get(i).timestamp * 2 - newDuration);
                                bestCenterIndex = i;
                            }
                        }

                        sectionSpeeds[bestCenterIndex] = Math.max(sectionSpeeds[bestCenterIndex], candidateSpeed);
                        sectionWeights[bestCenterIndex]++;
                        maxSectionSpeed = Math.max(maxSectionSpeed, candidateSpeed);
                    }

                    segmentStart = segmentEnd + 1;
                }

                // Only candidates within 5% of the best one in the whole track may replace an
                // output, and only where the output is positive, the point is not stationary and
                // the candidate exceeds the output by more than 5%. Example: best 20 gives cutoff
                // 19; a candidate of 19.5 at a point with output 18 passes, since 18 × 1.05 =
                // 18.9.
                if (!(maxSectionSpeed <= 0.0)) {
                    double peakCutoffSpeed = maxSectionSpeed * 0.95;
                    for (int i = 0; i < rowCountRunning; i++) {
                        double candidateSpeed = sectionSpeeds[i];
                        if (candidateSpeed < peakCutoffSpeed || outputSpeeds[i] <= 0.0 || isStationary(i, inputData)) {
                            continue;
                        }
                        if (candidateSpeed <= outputSpeeds[i] * 1.05) {
                            continue;
                        }

                        // Confirmation: another point within 5 rows, with no gap between the two
                        // and at most 3 s apart, must also hold a candidate at or above the
                        // cutoff, unless at least two spans were centred on this point; a lone
                        // candidate is ignored.
                        int searchRadius = 5;
                        boolean use = false;
                        for (int candidateIndex = Math.max(0, i - searchRadius); candidateIndex <= Math.min(rowCountRunning - 1, i + searchRadius); candidateIndex++) {
                            if (candidateIndex == i) {
                                continue;
                            }

                            boolean sameSection = true;
                            for (int k = Math.min(i, candidateIndex) + 1; k <= Math.max(i, candidateIndex); k++) {
                                if (isGap(inputData, k)) {
                                    sameSection = false;
                                    break;
                                }
                            }
                            if (!sameSection || sectionSpeeds[candidateIndex] < peakCutoffSpeed) {
                                continue;
                            }
                            if (Math.abs(inputData.get(candidateIndex).timestamp - inputData.get(i).timestamp) > 3000) {
                                continue;
                            }

                            use = true;
                            break;
                        }

                        if (use || sectionWeights[i] >= 2) {
                            outputSpeeds[i] = candidateSpeed;
                        }
                    }
                }
            }
        }

        // Cycling gets the same five-second span replacement, with its own thresholds, in
        // smoothCyclingSpeeds.
        if (profile == SpeedProfile.CYCLING) {
            smoothCyclingSpeeds(inputData, outputSpeeds);
        }

        // Leading points recorded without speed stay at zero
        for (int i = 0; i < inputData.size() && Double.parseDouble(inputData.get(i).fields[3].trim()) == 0.0; i++) {
            outputSpeeds[i] = 0.0;
        }
        // Locale.US fixes the decimal separator to a dot and %.7f gives seven decimals, e.g. 12.5
        // becomes 12.5000000; the recorded value in field 3 is replaced.
        for (int i = 0; i < rowCount; i++) {
            double speed = outputSpeeds[i];
            inputData.get(i).fields[3] = String.format(Locale.US, "%.7f", speed);
        }
    }

    /**
     * Cycling form of the running post-pass, updating speeds in place and only for more than 4
     * rows. Spans centred within 15 s of the segment start are skipped, the warm-up walk stops at
     * steps longer than 7.5 s, and stationary points are not excluded. It returns early when no
     * span produced a positive candidate.
     */
    public static void smoothCyclingSpeeds(final ArrayList<TrackPoint> inputData, final double[] speeds) {
        final int rowCount = inputData.size();
        if (rowCount > 4) {
            final double[] cyclingLocalSpeeds = new double[rowCount];
            final int[] cyclingLocalWeights = new int[rowCount];
            double maxLocalCyclingSpeed = 0.0;

            int segmentStart = 0;
            while (segmentStart < rowCount) {
                int segmentEnd = segmentStart;
                while ((segmentEnd + 1) < rowCount && !isGap(inputData, segmentEnd + 1)) {
                    segmentEnd++;
                }

                // Span selection matches the running post-pass: 4 to 6 s with at least 4 steps,
                // closest to 5 s, the longer one on ties.
                for (int startIndex = segmentStart; startIndex < segmentEnd; startIndex++) {
                    int bestEndIndex = -1;
                    double spanDistance = 0.0;
                    double bestDistance = 0.0;
                    long bestDuration = 0;
                    long bestTargetDiff = Long.MAX_VALUE;
                    int spanCount = 0;

                    for (int endIndex = startIndex + 1; endIndex <= segmentEnd; endIndex++) {
                        long dtStep = inputData.get(endIndex).timestamp - inputData.get(endIndex - 1).timestamp;
                        if (dtStep <= 0) {
                            break;
                        }

                        spanDistance += smoothedSpeedAt(inputData, segmentStart, segmentEnd, endIndex);
                        spanCount++;

                        long spanDuration = inputData.get(endIndex).timestamp - inputData.get(startIndex).timestamp;
                        if (spanDuration > 6000) {
                            break;
                        }
                        if (spanCount < 4 || spanDuration < 4000) {
                            continue;
                        }

                        long targetDiff = Math.abs(spanDuration - 5000);
                        if (bestEndIndex < 0 || targetDiff < bestTargetDiff || (targetDiff == bestTargetDiff && spanDuration > bestDuration)) {
                            bestEndIndex = endIndex;
                            bestDuration = spanDuration;
                            bestDistance = spanDistance;
                            bestTargetDiff = targetDiff;
                        }
                    }

                    if (bestEndIndex < 0) {
                        continue;
                    }

                    long spanStartTime = inputData.get(startIndex).timestamp;
                    long spanEndTime = inputData.get(bestEndIndex).timestamp;
                    long spanCenterTime = spanStartTime + (spanEndTime - spanStartTime) / 2;
                    // Example: with the segment starting at 0 ms, a span 10000..15000 ms has its
                    // centre at 12500, within 15 s, so it is skipped.
                    if (spanCenterTime - inputData.get(segmentStart).timestamp <= 15000) {
                        continue;
                    }

                    int warmupStart = startIndex;
                    while (warmupStart > segmentStart && spanCenterTime - inputData.get(warmupStart).timestamp <= 15000) {
                        if (inputData.get(warmupStart).timestamp - inputData.get(warmupStart - 1).timestamp > 7500) {
                            break;
                        }
                        warmupStart--;
                    }
                    if (warmupStart > segmentStart && spanCenterTime - inputData.get(warmupStart).timestamp <= 15000) {
                        continue;
                    }

                    double[] cyclingSegmentRates = new double[bestEndIndex - startIndex];
                    double cyclingSegmentMax = 0.0;
                    boolean segmentValid = true;

                    for (int baseIndex = startIndex + 1; baseIndex <= bestEndIndex; baseIndex++) {
                        long dtBase = inputData.get(baseIndex).timestamp - inputData.get(baseIndex - 1).timestamp;
                        if (dtBase <= 0) {
                            segmentValid = false;
                            break;
                        }

                        double baseSpeedKmh = smoothedSpeedAt(inputData, segmentStart, segmentEnd, baseIndex) / (dtBase / 1000.0) * 3.6;
                        cyclingSegmentRates[baseIndex - startIndex - 1] = baseSpeedKmh;
                        cyclingSegmentMax = Math.max(cyclingSegmentMax, baseSpeedKmh);
                    }

                    if (!segmentValid) {
                        continue;
                    }

                    // Steady-span test as in running: a positive median and no step faster than
                    // 1.5 times it.
                    Arrays.sort(cyclingSegmentRates);
                    double cyclingSegmentMedian = median(cyclingSegmentRates, cyclingSegmentRates.length);
                    if (cyclingSegmentMedian <= 0.0 || cyclingSegmentMax > cyclingSegmentMedian * 1.5) {
                        continue;
                    }

                    double candidateSpeed = bestDistance / (bestDuration / 1000.0) * 3.6;
                    long closestDistance = Long.MAX_VALUE;
                    long newDuration = inputData.get(startIndex).timestamp + inputData.get(bestEndIndex).timestamp;
                    int bestCenterIndex = startIndex;
                    for (int i = startIndex; i <= bestEndIndex; i++) {
                        if (Math.abs(inputData.get(i).timestamp * 2 - newDuration) < closestDistance) {
                            closestDistance = Math.abs(inputData.get(i).timestamp * 2 - newDuration);
                            bestCenterIndex = i;
                        }
                    }

                    cyclingLocalSpeeds[bestCenterIndex] = Math.max(cyclingLocalSpeeds[bestCenterIndex], candidateSpeed);
                    cyclingLocalWeights[bestCenterIndex]++;
                    maxLocalCyclingSpeed = Math.max(maxLocalCyclingSpeed, candidateSpeed);
                }

                segmentStart = segmentEnd + 1;
            }

            if (maxLocalCyclingSpeed <= 0.0) {
                return;
            }

            // Example: best candidate 30 gives cutoff 28.5; a candidate of 29 may replace an
            // output of 27, since 27 × 1.05 = 28.35 is below 29.
            double peakCutoffSpeed = maxLocalCyclingSpeed * 0.95;
            for (int i = 0; i < rowCount; i++) {
                double candidateSpeed = cyclingLocalSpeeds[i];
                if (candidateSpeed < peakCutoffSpeed || speeds[i] <= 0.0) {
                    continue;
                }
                if (candidateSpeed <= speeds[i] * 1.05) {
                    continue;
                }

                int searchRadius = 5;
                boolean use = false;
                for (int candidateIndex = Math.max(0, i - searchRadius); candidateIndex <= Math.min(rowCount - 1, i + searchRadius); candidateIndex++) {
                    if (candidateIndex == i) {
                        continue;
                    }

                    boolean sameSection = true;
                    for (int k = Math.min(i, candidateIndex) + 1; k <= Math.max(i, candidateIndex); k++) {
                        if (isGap(inputData, k)) {
                            sameSection = false;
                            break;
                        }
                    }
                    if (!sameSection || cyclingLocalSpeeds[candidateIndex] < peakCutoffSpeed) {
                        continue;
                    }
                    if (Math.abs(inputData.get(candidateIndex).timestamp - inputData.get(i).timestamp) > 3000) {
                        continue;
                    }

                    use = true;
                    break;
                }

                if (use || cyclingLocalWeights[i] >= 2) {
                    speeds[i] = candidateSpeed;
                }
            }
        }
    }

    /**
     * Reads the file, normalizes its rows in place, writes every row to outputFile and returns the
     * highest written speed. An empty file goes to Failures.fail and returns 0 without writing.
     * The maximum is parsed back from the formatted text as a float and starts at 0, so negative
     * speeds never lower it.
     */
    public static float normalizeFile(SpeedProfile profile, String inputCsv, String outputFile) throws IOException {
        final Path inputPath = Paths.get(inputCsv);
        final Path outputPath = Paths.get(outputFile);
        final ArrayList<TrackPoint> inputData = readCsv(inputPath);
        if (inputData.isEmpty()) {
            Failures.fail("Empty input CSV file!");
            return 0.0f;
        }

        normalizeSpeeds(inputData, profile);

        // Find highest speed in normalized data
        float maxSpeed = 0.0f;
        for (TrackPoint trackPoint : inputData) {
            final String[] entry = trackPoint.fields;
            float speed = Float.parseFloat(entry[3]);
            if (speed > maxSpeed) {
                maxSpeed = speed;
            }
        }

        writeCsv(outputPath, inputData);

        return maxSpeed;
    }

    /**
     * Keeps the recorded speeds but compresses stretches running faster than the normalized track,
     * then, if needed, lifts one stretch to the normalized peak. Normalization runs on a copy
     * whose field arrays are duplicated with Arrays.copyOf, so inputData keeps its recorded
     * fields. It returns the normalized peak, not the highest fitted speed.
     */
    public static float normalizeFileForPeak(SpeedProfile profile, String inputCsv, String outputFile) throws IOException {
        final Path inputPath = Paths.get(inputCsv);
        final Path outputPath = Paths.get(outputFile);
        final ArrayList<TrackPoint> inputData = readCsv(inputPath);
        if (inputData.isEmpty()) {
            Failures.fail("Empty input CSV file!");
            return 0.0f;
        }

        final ArrayList<TrackPoint> normalizedData = new ArrayList<>(inputData.size());
        for (TrackPoint trackPoint : inputData) {
            normalizedData.add(new TrackPoint(Arrays.copyOf(trackPoint.fields, trackPoint.fields.length)));
        }
        normalizeSpeeds(normalizedData, profile);

        double normalizedMaxSpeed = 0;
        for (TrackPoint trackPoint : normalizedData) {
            double speed = Double.parseDouble(trackPoint.fields[3]);
            if (speed > normalizedMaxSpeed) {
                normalizedMaxSpeed = speed;
            }
        }

        final int rowCount = inputData.size();
        if (rowCount == 0) {
            writeCsv(outputPath, inputData);
            return (float) normalizedMaxSpeed;
        }

        final double[] originalSpeeds = new double[rowCount];
        final double[] normalizedSpeeds = new double[rowCount];
        final double[] fittedSpeeds = new double[rowCount];
        double maxNormalizedSpeed = Double.NEGATIVE_INFINITY;
        int maxNormalizedIndex = 0;
        for (int i = 0; i < rowCount; i++) {
            // Recorded and normalized speeds are parsed once; fittedSpeeds starts as the recorded
            // speeds, and maxNormalizedIndex keeps the first index holding the normalized maximum.
            originalSpeeds[i] = Double.parseDouble(inputData.get(i).fields[3].trim());
            normalizedSpeeds[i] = Double.parseDouble(normalizedData.get(i).fields[3].trim());
            fittedSpeeds[i] = originalSpeeds[i];

            if (normalizedSpeeds[i] > maxNormalizedSpeed) {
                maxNormalizedSpeed = normalizedSpeeds[i];
                maxNormalizedIndex = i;
            }
        }

        // Fit only the local ranges where the original speed exceeds the normalized peak.
        int excessStart = 0;
        // A run starts at a point whose recorded speed is above the normalized track's peak, then
        // grows forward and backward, without crossing a gap, through neighbours whose recorded
        // speed is above their own normalized speed.
        while (excessStart < rowCount) {
            if (originalSpeeds[excessStart] <= normalizedMaxSpeed) {
                excessStart++;
                continue;
            }

            int excessEnd = excessStart;
            while (excessEnd + 1 < rowCount && !isGap(inputData, excessEnd + 1)
                    && originalSpeeds[excessEnd + 1] > normalizedSpeeds[excessEnd + 1]) {
                excessEnd++;
            }

            int localStart = excessStart;
            while (localStart > 0 && !isGap(inputData, localStart)
                    && originalSpeeds[localStart - 1] > normalizedSpeeds[localStart - 1]) {
                localStart--;
            }

            int localEnd = excessEnd;
            while (localEnd + 1 < rowCount && !isGap(inputData, localEnd + 1)
                    && originalSpeeds[localEnd + 1] > normalizedSpeeds[localEnd + 1]) {
                localEnd++;
            }

            // The run is compressed toward its largest normalized speed, measured from the fitted
            // speeds of its neighbours, with the scale clamped to at most 1 so no point rises.
            // Example: neighbours at 5, recorded max 25 and local normalized max 15 give scale
            // 0.5, so 25 becomes 15 and 15 becomes 10.
            double localNormalizedMax = 0.0;
            for (int i = localStart; i <= localEnd; i++) {
                localNormalizedMax = Math.max(localNormalizedMax, normalizedSpeeds[i]);
            }
            scaleSpeedRange(inputData, originalSpeeds, fittedSpeeds, localStart, localEnd, localNormalizedMax, false);
            // The scan resumes after the forward end; points before excessStart that the run took
            // in backward are not revisited.
            excessStart = excessEnd + 1;
        }

        double maxFittedSpeed = 0.0;
        for (double fittedSpeed : fittedSpeeds) {
            maxFittedSpeed = Math.max(maxFittedSpeed, fittedSpeed);
        }

        // Only if no fitted speed reaches the normalized peak,
        // stretch the range around the highest normalized speed up to it.
        if (maxFittedSpeed < normalizedMaxSpeed && normalizedSpeeds[maxNormalizedIndex] > fittedSpeeds[maxNormalizedIndex]) {
            // The stretched range grows from the first index of the normalized maximum while
            // normalized exceeds fitted and no gap lies between.
            int peakStart = maxNormalizedIndex;
            while (peakStart > 0 && !isGap(inputData, peakStart)
                    && normalizedSpeeds[peakStart - 1] > fittedSpeeds[peakStart - 1]) {
                peakStart--;
            }

            int peakEnd = maxNormalizedIndex;
            while (peakEnd + 1 < rowCount && !isGap(inputData, peakEnd + 1)
                    && normalizedSpeeds[peakEnd + 1] > fittedSpeeds[peakEnd + 1]) {
                peakEnd++;
            }

            // preservePeak makes the scale at least 1, measured from the lowest speed in the range
            // and its neighbours, so points only rise: base 3, fitted max 12 and target 18 give
            // scale 5/3, so 12 becomes 18 and 6 becomes 8. Input and output are the same array,
            // which works because each index is read before it is written.
            scaleSpeedRange(inputData, fittedSpeeds, fittedSpeeds, peakStart, peakEnd, normalizedMaxSpeed, true);
        }

        // Only changed speeds are reformatted, so rows whose speed was not fitted keep their
        // original text exactly.
        for (int i = 0; i < rowCount; i++) {
            if (Double.compare(fittedSpeeds[i], originalSpeeds[i]) != 0) {
                inputData.get(i).fields[3] = String.format(Locale.US, "%.7f", fittedSpeeds[i]);
            }
        }

        writeCsv(outputPath, inputData);
        return (float) normalizedMaxSpeed;
    }

    /**
     * Every non-blank line must split into more than 7 fields on ';'; the -1 limit keeps trailing
     * empty fields, so they count. The first shorter line aborts with IllegalArgumentException,
     * and try-with-resources closes the reader either way.
     */
    public static ArrayList<TrackPoint> readCsv(Path path) throws IOException {
        final ArrayList<TrackPoint> rows = new ArrayList<>();

        try (BufferedReader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
            String line;

            while ((line = reader.readLine()) != null) {
                if (line.trim().isEmpty()) continue;

                String[] tokens = line.split(";", -1);
                if (tokens.length <= 7) {
                    throw new IllegalArgumentException("Invalid CSV row: " + line);
                }

                rows.add(new TrackPoint(tokens));
            }
        }

        return rows;
    }

    /**
     * Replaces speeds before peakIndex and fades into the existing speeds after it, using a
     * robust, time-weighted mean of step speeds from the peak onward. The MAD floor and the sigma
     * of 8 s match walking's peak smoothing. Only points from segmentStart up to smoothDurationMs
     * after the peak are changed.
     */
    public static void blendSpeeds(final ArrayList<TrackPoint> inputData, final double[] speedsKmh, final int segmentStart, final int peakIndex, final int segmentEnd, final long smoothDurationMs) {
        final long baseTime = inputData.get(peakIndex).timestamp;
        final long lookaheadMs = 20000;
        final ArrayList<SpeedSample> samples = new ArrayList<>();

        for (int i = peakIndex; i <= segmentEnd; i++) {
            // Collection stops at the first point more than 20 s past the peak once 5 samples
            // exist, so a sparse segment still yields 5 samples when it has them.
            if (inputData.get(i).timestamp > baseTime + lookaheadMs && samples.size() >= 5) {
                break;
            }
            // i == 0 happens only when peakIndex is 0, and skipping it keeps the i - 1 read in
            // range.
            if (i == 0) {
                continue;
            }

            final long timeDeltaMs = inputData.get(i).timestamp - inputData.get(i - 1).timestamp;
            if (timeDeltaMs <= 0) {
                continue;
            }

            final double segmentSpeed = inputData.get(i).distance / (timeDeltaMs / 1000.0) * 3.6;
            samples.add(new SpeedSample(i, segmentSpeed, inputData.get(i).timestamp - inputData.get(segmentStart).timestamp));
        }

        if (samples.isEmpty()) {
            return;
        }

        final int sampleCount = samples.size();
        final double[] sampleSpeeds = new double[sampleCount];
        for (int i = 0; i < samples.size(); i++) {
            sampleSpeeds[i] = samples.get(i).speedKmh;
        }
        Arrays.sort(sampleSpeeds);
        final double speedMedian = median(sampleSpeeds, sampleCount);

        final double[] sampleDeviations = new double[sampleCount];
        for (int i = 0; i < sampleCount; i++) {
            sampleDeviations[i] = Math.abs(sampleSpeeds[i] - speedMedian);
        }
        Arrays.sort(sampleDeviations);
        final double mad = Math.max(median(sampleDeviations, sampleCount) * 1.4826, Math.max(Math.abs(speedMedian) * 0.05, 1.0e-9));
        final double timeKernelSigmaSec = 8.0;
        final long finalTime = baseTime + smoothDurationMs;

        for (int i = segmentStart; i <= segmentEnd; i++) {
            final long currentTimestamp = inputData.get(i).timestamp;
            // Processing stops at the first point more than smoothDurationMs after the peak.
            if (currentTimestamp > finalTime) {
                break;
            }

            double numerator = 0.0;
            double denominator = 0.0;
            for (SpeedSample sample : samples) {
                final double timeDist = (inputData.get(sample.index).timestamp - currentTimestamp) / 1000.0;
                final double timeWeight = Math.exp(-0.5 * (timeDist / timeKernelSigmaSec) * (timeDist / timeKernelSigmaSec));
                final double robustZ = Math.abs(sample.speedKmh - speedMedian) / mad;
                final double robustWeight = 1.0 / (1.0 + robustZ * robustZ);
                final double weight = timeWeight * robustWeight;
                numerator += sample.speedKmh * weight;
                denominator += weight;
            }

            final double smoothedSpeed = denominator > 0.0 ? numerator / denominator : speedMedian;
            // Before the peak the smoothed value replaces the speed outright. After it,
            // blendWeight rises linearly from 0 at the peak to 1 at smoothDurationMs: with 5000
            // ms, a point 2500 ms after the peak keeps half its speed and takes half the smoothed
            // one.
            if (i < peakIndex) {
                speedsKmh[i] = smoothedSpeed;
            } else {
                final double blendWeight = Math.max(0.0, Math.min(1.0, (double) (currentTimestamp - baseTime) / (double) smoothDurationMs));
                speedsKmh[i] = speedsKmh[i] * blendWeight + (1.0 - blendWeight) * smoothedSpeed;
            }
        }
    }

    /**
     * Linearly rescales the part of each speed above a base level in rangeStart..rangeEnd, writing
     * into outputSpeeds. Neighbours count only when no gap separates them from the range, and are
     * read from outputSpeeds. Compress mode uses the higher neighbour speed, or 0 without
     * neighbours, as base and clamps the scale to 0..1; preservePeak uses the lowest speed of the
     * range and its neighbours and a scale of at least 1. Speeds at or below the base are copied
     * unchanged.
     */
    public static void scaleSpeedRange(final ArrayList<TrackPoint> inputData, final double[] inputSpeeds, final double[] outputSpeeds, final int rangeStart, final int rangeEnd, final double targetMaxSpeed, final boolean preservePeak) {
        boolean hasPreviousContext = rangeStart > 0 && !isGap(inputData, rangeStart);
        boolean hasNextContext = rangeEnd + 1 < inputData.size() && !isGap(inputData, rangeEnd + 1);

        double localSpeed = 0.0;
        if (preservePeak) {
            localSpeed = inputSpeeds[rangeStart];
            for (int i = rangeStart + 1; i <= rangeEnd; i++) {
                localSpeed = Math.min(localSpeed, inputSpeeds[i]);
            }
            if (hasPreviousContext) {
                localSpeed = Math.min(localSpeed, outputSpeeds[rangeStart - 1]);
            }
            if (hasNextContext) {
                localSpeed = Math.min(localSpeed, outputSpeeds[rangeEnd + 1]);
            }
        } else {
            if (hasPreviousContext) {
                localSpeed = Math.max(0.0, outputSpeeds[rangeStart - 1]);
            }
            if (hasNextContext) {
                localSpeed = Math.max(localSpeed, outputSpeeds[rangeEnd + 1]);
            }
        }

        double localInputMax = localSpeed;
        for (int i = rangeStart; i <= rangeEnd; i++) {
            localInputMax = Math.max(localInputMax, inputSpeeds[i]);
        }
        // Nothing above the base leaves nothing to scale, and returning here also avoids dividing
        // by zero below.
        if (localInputMax <= localSpeed) {
            return;
        }

        // A target below the base is raised to it, giving scale 0 in compress mode, which flattens
        // every speed above the base down to the base.
        double scale = (Math.max(targetMaxSpeed, localSpeed) - localSpeed) / (localInputMax - localSpeed);
        if (preservePeak) {
            scale = Math.max(1.0, scale);
        } else {
            scale = Math.max(0.0, Math.min(1.0, scale));
        }
        for (int i = rangeStart; i <= rangeEnd; i++) {
            final double speed = inputSpeeds[i];
            outputSpeeds[i] = speed > localSpeed
                    ? localSpeed + (speed - localSpeed) * scale
                    : speed;
        }
    }

    /**
     * Drops every frame up to and including the last one whose class is className, so the trace
     * starts at that class's caller: frames A, X, X, B with className X keep only B. With no match
     * lastMatch becomes 0 and the whole trace is kept.
     */
    public static void sanitizeStackTrace(RuntimeException exception, String className) {
        StackTraceElement[] stackTrace = exception.getStackTrace();
        int length = stackTrace.length;
        int lastMatch = -1;
        for (int i = 0; i < length; i++) {
            if (className.equals(stackTrace[i].getClassName())) {
                lastMatch = i;
            }
        }
        lastMatch++;
        exception.setStackTrace(Arrays.copyOfRange(stackTrace, lastMatch, length));
    }

    /**
     * A Result.Failure rethrows its stored exception as is, even a checked one, through
     * sneakyThrow; any other value returns normally. The throw keyword only satisfies the
     * compiler, since sneakyThrow never returns.
     */
    public static final void throwOnFailure(Object value) {
        if (value instanceof Result.Failure) {
            throw sneakyThrow(((Result.Failure) value).exception);
        }
    }

    public static void throwUninitializedProperty(String propertyName) {
        String message = "lateinit property " + propertyName + " has not been initialized";
        UninitializedPropertyAccessException exception = new UninitializedPropertyAccessException(message);
        // Trimming this class's frames makes the exception point at the code that read the
        // property.
        sanitizeStackTrace(exception, SpeedUtils.class.getName());
        throw exception;
    }

    /** Throws for a lateinit property read before it was set (R8 alias of throwUninitializedProperty). */
    public static void throwUninitialized(String propertyName) {
        throwUninitializedProperty(propertyName);
    }

    /** Null-safe equality: two nulls are equal, otherwise first.equals(second). */
    public static boolean equalsNullable(Object first, Object second) {
        return equal(first, second);
    }

    /** Checks that index is a valid element index of a list of the given size (alias of checkElementIndex). */
    public static void checkIndex(int index, int size) {
        checkElementIndex(index, size);
    }

    /** Checks that start..end is a valid sub-range of a list of the given size (alias of checkPositionIndexes). */
    public static void checkRangeBounds(int start, int end, int size) {
        checkPositionIndexes(start, end, size);
    }

    /**
     * Encodes an int amount as a Kotlin duration long: the nanosecond count shifted left by one,
     * low bit 0. Units up to SECONDS always fit, e.g. 3 SECONDS is 3,000,000,000 ns and encodes as
     * 6,000,000,000; larger units go through longToDuration, which may switch to milliseconds.
     */
    public static final long intToDuration(int value, DurationUnit unit) {
        if (unit.compareTo(DurationUnit.SECONDS) <= 0) {
            DurationUnit nanos = DurationUnit.NANOSECONDS;
            long converted = nanos.getTimeUnit$kotlin_stdlib().convert(value, unit.getTimeUnit$kotlin_stdlib());
            Duration.Companion companion = Duration.Companion;
            boolean state = DurationJvmKt.getDurationAssertionsEnabled();
            return converted << 1;
        }
        return longToDuration(value, unit);
    }

    /**
     * Uses the nanosecond encoding when the value fits under maxInUnit, the finite nanosecond
     * bound expressed in unit; otherwise it encodes milliseconds through durationOfMillis, clamped
     * to ±4611686018427387903, the values durationToDouble treats as infinite.
     */
    public static final long longToDuration(long value, DurationUnit unit) {
        DurationUnit nanos = DurationUnit.NANOSECONDS;
        long maxInUnit = unit.getTimeUnit$kotlin_stdlib().convert(4611686018426999999L, nanos.getTimeUnit$kotlin_stdlib());
        if (-maxInUnit <= value && value <= maxInUnit) {
            long converted = nanos.getTimeUnit$kotlin_stdlib().convert(value, unit.getTimeUnit$kotlin_stdlib());
            Duration.Companion companion = Duration.Companion;
            boolean state = DurationJvmKt.getDurationAssertionsEnabled();
            return converted << 1;
        }
        // Values outside the nanosecond range are kept in milliseconds
        DurationUnit millis = DurationUnit.MILLISECONDS;
        // For units of a millisecond or more, the magnitude is converted and the sign put back;
        // Long.MIN_VALUE is first replaced because its absolute value overflows. TimeUnit.convert
        // saturates at the long bounds, so a huge value ends up clamped. Example: 10,000,000 HOURS
        // is over the roughly 1,281,023 hours that nanoseconds allow and becomes
        // 36,000,000,000,000 ms.
        if (unit.compareTo(millis) >= 0) {
            long sign = Long.signum(value);
            return durationOfMillis(RangesKt.coerceIn(DurationUnit.MILLISECONDS.getTimeUnit$kotlin_stdlib().convert(Math.abs(value < -9223372036854775807L ? -9223372036854775807L : value), unit.getTimeUnit$kotlin_stdlib()) * sign, -4611686018427387903L, 4611686018427387903L));
        }
        // Units below a millisecond convert down directly, which cannot overflow.
        return durationOfMillis(RangesKt.coerceIn(millis.getTimeUnit$kotlin_stdlib().convert(value, unit.getTimeUnit$kotlin_stdlib()), -4611686018427387903L, 4611686018427387903L));
    }

    /**
     * checkPackage throws SecurityException when uid does not own packageName, which maps to
     * false; a missing app-ops service throws NullPointerException, which is not caught.
     */
    public static boolean isUidOwnedByPackage(int uid, Context context, String packageName) {
        Context holder = context.getApplicationContext();
        try {
            AppOpsManager appOpsManager = (AppOpsManager) holder.getSystemService("appops");
            if (appOpsManager == null) {
                throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
            }
            appOpsManager.checkPackage(uid, packageName);
            return true;
        } catch (SecurityException e) {
            return false;
        }
    }

    /**
     * Joins each row's fields with ';' and ends it with the platform line separator;
     * Files.newBufferedWriter without options creates or truncates the file, and fields are
     * written with no quoting or escaping.
     */
    public static void writeCsv(Path path, ArrayList<TrackPoint> rows) throws IOException {
        try (BufferedWriter writer = Files.newBufferedWriter(path, StandardCharsets.UTF_8)) {
            for (TrackPoint row : rows) {
                for (int i = 0; i < row.fields.length; i++) {
                    if (i > 0) writer.write(";");
                    writer.write(row.fields[i]);
                }
                writer.newLine();
            }
        }
    }

    /**
     * Valid when 0 ≤ index < size. A negative index gets the must-not-be-negative message and an
     * index at or past size the must-be-less-than-size message, both thrown as
     * IndexOutOfBoundsException. A non-negative index with a negative size goes to
     * Failures.invalidArgument and the method returns.
     */
    public static void checkElementIndex(int index, int size) {
        if (index >= 0 && index < size) {
            return;
        }
        String message;
        if (index >= 0) {
            if (size < 0) {
                int capacity = String.valueOf(size).length() + 15;
                Failures.invalidArgument(new StringBuilder(capacity).append("negative size: ").append(size).toString());
                return;
            }
            message = Strings.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size);
        } else {
            message = Strings.lenientFormat("%s (%s) must not be negative", "index", index);
        }
        throw new IndexOutOfBoundsException(message);
    }

    /**
     * Valid when 0 ≤ start ≤ end ≤ size. The message reports the first problem in order: a bad
     * start, then a bad end, then end below start; start 2, end 1 and size 5 give the
     * end-less-than-start message.
     */
    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException(start >= 0 && start <= size
                    ? end >= 0 && end <= size
                    ? Strings.lenientFormat("end index (%s) must not be less than start index (%s)", Integer.valueOf(end),
                    Integer.valueOf(start)) : badPositionIndex(end, size, "end index") : badPositionIndex(start, size, "start index"));
        }
    }

    /**
     * Builds the message for a position outside 0..size; a negative size goes to
     * Failures.invalidArgument and the method returns null.
     */
    public static String badPositionIndex(int index, int size, String description) {
        if (index < 0) {
            return Strings.lenientFormat("%s (%s) must not be negative", description, index);
        }
        if (size >= 0) {
            return Strings.lenientFormat("%s (%s) must not be greater than size (%s)", description, index, size);
        }
        int length = String.valueOf(size).length();
        Failures.invalidArgument(new StringBuilder(length + 15).append("negative size: ").append(size).toString());
        return null;
    }

    /**
     * An encoded duration (see intToDuration) as a number of the unit, e.g. 90 s in MINUTES is
     * 1.5. The infinite values give infinity.
     */
    public static final double durationToDouble(long duration, DurationUnit unit) {
        if (duration == 4611686018427387903L) {
            return Double.POSITIVE_INFINITY;
        }
        if (duration == -4611686018427387903L) {
            return Double.NEGATIVE_INFINITY;
        }
        // Low bit 0: nanoseconds, 1: milliseconds.
        java.util.concurrent.TimeUnit source = (duration & 1L) == 0L ? TimeUnit.NANOSECONDS : TimeUnit.MILLISECONDS;
        double sourceNanos = source.toNanos(1L);
        double targetNanos = unit.getTimeUnit$kotlin_stdlib().toNanos(1L);
        // The arithmetic shift drops the unit bit and keeps the sign, and the factor converts one
        // source unit to the target: 3001, which is 1500 ms, in SECONDS gives 1500 × 1e6 / 1e9 =
        // 1.5.
        return (duration >> 1) * (sourceNanos / targetNanos);
    }

    // Adds two encoded durations, keeping infinite values infinite
    public static final long addDurationValues(long first, long second) {
        // Two finite values have their encoded longs added directly and clamped to
        // ±4611686018427387903, so a sum past the bound becomes infinite; a finite first and an
        // infinite second give the second.
        if (first != 4611686018427387903L && first != -4611686018427387903L) {
            if (second != 4611686018427387903L && second != -4611686018427387903L) {
                return RangesKt.coerceIn(first + second, -4611686018427387903L, 4611686018427387903L);
            }
            return second;
        }
        // An infinite first value wins against a finite second or an infinity of the same sign,
        // since the XOR of equal signs is non-negative; opposite infinities give a fixed constant
        // instead.
        if (-4611686018427387903L < second && second < 4611686018427387903L || (second ^ first) >= 0L) {
            return first;
        }
        return 9223372036854759646L;
    }

    /**
     * The result follows first.equals, so argument order matters when that equals is not
     * symmetric.
     */
    public static boolean equal(Object first, Object second) {
        if (first == null) {
            return second == null;
        }
        return first.equals(second);
    }

    /**
     * Takes the first node after the head of the TimeoutNode list once its deadline has passed.
     * With an empty list it waits up to idleTimeoutMillis and returns the head itself only if the
     * list is still empty and the full idle time elapsed. With a future deadline it waits for the
     * remaining nanoseconds and returns null, so a null result means call again.
     */
    public static TimeoutNode awaitTimeout() throws InterruptedException {
        TimeoutNode head = TimeoutNode.head;
        TimeoutNode node = head.next;
        if (node == null) {
            long startNanos = System.nanoTime();
            TimeoutNode.condition.await(TimeoutNode.idleTimeoutMillis, TimeUnit.MILLISECONDS);
            TimeoutNode currentHead = TimeoutNode.head;
            // Both checks matter: a node added during the wait, or a wake-up before the idle time
            // ran out, yields null instead of the head.
            if (currentHead.next == null && System.nanoTime() - startNanos >= TimeoutNode.idleTimeoutNanos) {
                return TimeoutNode.head;
            }
            return null;
        }
        long now = System.nanoTime();
        long waitNanos = node.timeoutAt - now;
        if (waitNanos > 0L) {
            TimeoutNode.condition.await(waitNanos, TimeUnit.NANOSECONDS);
            return null;
        }
        TimeoutNode currentHead = TimeoutNode.head;
        // The expired node is unlinked from the head and its next is cleared, so the returned node
        // no longer points into the list.
        currentHead.next = node.next;
        node.next = null;
        return node;
    }

    /**
     * Binary search over the first size entries, which must be sorted ascending; returns a
     * matching index or ~insertionPoint. low + high >>> 1 shifts the sum because + binds tighter,
     * and the unsigned shift keeps the midpoint right even if the sum overflows. Example: 2, 4, 6
     * searched for 5 ends with low 2 and returns -3.
     */
    public static final int binarySearchInts(int size, int value, int[] values) {
        int high = size - 1;
        int low = 0;
        while (low <= high) {
            int middle = low + high >>> 1;
            int middleValue = values[middle];
            if (middleValue < value) {
                low = middle + 1;
                continue;
            }
            if (middleValue <= value) {
                return middle;
            }
            high = middle - 1;
        }
        return ~low;
    }

    /**
     * Same search over longs, with the array given first.
     */
    public static final int binarySearchLongs(long[] values, int size, long value) {
        int high = size - 1;
        int low = 0;
        while (low <= high) {
            int middle = low + high >>> 1;
            long middleValue = values[middle];
            if (middleValue < value) {
                low = middle + 1;
                continue;
            }
            if (middleValue <= value) {
                return middle;
            }
            high = middle - 1;
        }
        return ~low;
    }

    /**
     * Prefix sums of corrected step distances for one segment, offset so that cumulative[p -
     * segmentStart + 1] is the distance of points segmentStart+1..p. Entries 0 and 1 stay 0,
     * because the first point's distance belongs to a step from before the segment. Example: three
     * points with step distances 5 and 5 after the first give 0, 0, 5, 10.
     */
    public static double[] cumulativeDistances(final List<TrackPoint> inputData, final int segmentStart, final int segmentEnd) {
        final int segmentCount = segmentEnd - segmentStart;
        final double[] cumulative = new double[segmentCount + 2];
        for (int k = 1; k < segmentCount + 1; k++) {
            cumulative[k + 1] = cumulative[k] + smoothedSpeedAt(inputData, segmentStart, segmentEnd, segmentStart + k);
        }
        return cumulative;
    }

    /**
     * Average speed from leftIndex to rightIndex: the cumulative distance after leftIndex up to
     * rightIndex over their time difference, times 3.6. With the sums above and timestamps 0, 1000
     * and 2000, indices 0..2 give 10 / 2 × 3.6 = 18. Empty or reversed spans and non-positive time
     * give 0.
     */
    public static double speedBetween(final List<TrackPoint> inputData, final double[] cumulative, final int segmentStart, final int leftIndex, final int rightIndex) {
        if (rightIndex <= leftIndex) {
            return 0.0;
        }

        final double distanceM = cumulative[rightIndex - segmentStart + 1] - cumulative[leftIndex - segmentStart + 1];
        final long timeDeltaMs = inputData.get(rightIndex).timestamp - inputData.get(leftIndex).timestamp;
        return timeDeltaMs > 0 ? distanceM / (timeDeltaMs / 1000.0) * 3.6 : 0.0;
    }

    /**
     * Values below 1 go to Failures.invalidRequirement with the bad value in the message.
     */
    public static final void checkParallelism(int parallelism) {
        if (parallelism >= 1) {
            return;
        }
        Failures.invalidRequirement("Expected positive parallelism level, but got " + parallelism);
    }

    /**
     * Returns -1, 0 or 1, the same ordering as Integer.compare.
     */
    public static int compareInts(final int x, final int y) {
        return x < y ? -1 : (x == y ? 0 : 1);
    }

    /**
     * Wraps the exception in the failure form that throwOnFailure later rethrows.
     */
    public static final Result.Failure createFailure(Throwable exception) {
        return new Result.Failure(exception);
    }

    /**
     * Low bit 1 marks milliseconds: 1500 ms encodes as 3001. Both callers in this class clamp
     * millis first, so the shift stays in range.
     */
    public static final long durationOfMillis(long millis) {
        boolean state = DurationJvmKt.getDurationAssertionsEnabled();
        return (millis << 1) + 1L;
    }

    /**
     * Renders bytes as a C-style escaped string: double quote, apostrophe and backslash get a
     * backslash, the control bytes 7 to 13 get their letter escapes, printable ASCII 32..126 is
     * copied, and every other byte becomes three octal digits.
     */
    public static String escapeBytes(ByteSequence bytes) {
        StringBuilder builder = new StringBuilder(bytes.size());
        for (int i = 0; i < bytes.size(); i++) {
            byte value = bytes.byteAt(i);
            if (value != 34) {
                if (value != 39) {
                    if (value != 92) {
                        switch (value) {
                            case 7:
                                builder.append("\\a");
                                break;
                            case 8:
                                builder.append("\\b");
                                break;
                            case 9:
                                builder.append("\\t");
                                break;
                            case 10:
                                builder.append("\\n");
                                break;
                            case 11:
                                builder.append("\\v");
                                break;
                            case 12:
                                builder.append("\\f");
                                break;
                            case 13:
                                builder.append("\\r");
                                break;
                            default:
                                if (value >= 32 && value <= 126) {
                                    builder.append((char) value);
                                    break;
                                }
                                // Octal escape for non-printable bytes
                                builder.append('\\');
                                // Bytes are signed, so value >>> 6 & 3 keeps only bits 6 and 7 of
                                // the low byte; -1 becomes \377 and 0 becomes \000, always three
                                // digits.
                                builder.append((char) ((value >>> 6 & 3) + 48));
                                builder.append((char) ((value >>> 3 & 7) + 48));
                                builder.append((char) ((value & 7) + 48));
                                break;
                        }
                    } else {
                        builder.append("\\\\");
                    }
                } else {
                    builder.append("\\'");
                }
            } else {
                builder.append("\\\"");
            }
        }
        return builder.toString();
    }

    /**
     * Looks for a burst of speed at the start of a segment and returns the index where speeds have
     * settled, or segmentStart when there is none; the result is a row index into inputData. The
     * search needs a gap before segmentStart, or the track start when allowWithoutPreviousGap is
     * set; segmentStartIsPeak replaces this with not being the first row. requireFollowing also
     * demands that the segment is not the last one, is followed by a gap and lasts at most 120 s.
     */
    public static int findPeakIndex(final ArrayList<TrackPoint> inputData, final int segmentStart, final int segmentEnd, final boolean requireFollowing, final boolean allowWithoutPreviousGap, final long catchUpDurationMs, final boolean segmentStartIsPeak) {
        if (segmentStartIsPeak ? segmentStart == 0 : (segmentStart == 0 ? !allowWithoutPreviousGap : !isGap(inputData, segmentStart))) {
            return segmentStart;
        }

        if (requireFollowing) {
            if (segmentEnd == inputData.size() - 1) {
                return segmentStart;
            }

            final long followingTimeDeltaMs = inputData.get(segmentEnd).timestamp - inputData.get(segmentStart).timestamp;
            if (!isGap(inputData, segmentEnd + 1) || followingTimeDeltaMs > 120_000) {
                return segmentStart;
            }
        }

        // Step speeds from segmentStart + 1 on, with elapsed time from segmentStart; without
        // requireFollowing collection stops at the first sample more than catchUpDurationMs + 10 s
        // in.
        final ArrayList<SpeedSample> segmentSpeeds = new ArrayList<>();
        final long segmentBaseTime = inputData.get(segmentStart).timestamp;

        for (int i = segmentStart + 1; i <= segmentEnd; i++) {
            final long timeDeltaMs = inputData.get(i).timestamp - inputData.get(i - 1).timestamp;
            if (timeDeltaMs <= 0) {
                continue;
            }

            final double segmentSpeed = inputData.get(i).distance / (timeDeltaMs / 1000.0) * 3.6;
            segmentSpeeds.add(new SpeedSample(i, segmentSpeed, inputData.get(i).timestamp - segmentBaseTime));
            if (!requireFollowing && inputData.get(i).timestamp - segmentBaseTime > catchUpDurationMs + 10_000) {
                break;
            }
        }

        // Fewer than 8 step speeds are too few to judge; a baseline of fewer than 8 samples within
        // catchUpDurationMs falls back to all samples.
        if (segmentSpeeds.size() < 8) {
            return segmentStart;
        }

        int baselineCount = 0;
        while (baselineCount < segmentSpeeds.size() && segmentSpeeds.get(baselineCount).elapsedMs <= catchUpDurationMs) {
            baselineCount++;
        }
        if (baselineCount < 8) {
            baselineCount = segmentSpeeds.size();
        }

        // The reference level comes from the last third of the baseline, at least 5 samples: 24
        // baseline samples use samples 16..23. The ceiling is median + 4 × MAD, the MAD floored at
        // 15% of the median, so median 10 with a small spread gives a ceiling of 16.
        final int recentCount = Math.min(Math.max(5, baselineCount / 3), baselineCount);
        final int recentStart = baselineCount - recentCount;
        final double[] recentSpeeds = new double[recentCount];
        for (int i = 0; i < recentCount; i++) {
            recentSpeeds[i] = segmentSpeeds.get(recentStart + i).speedKmh;
        }
        Arrays.sort(recentSpeeds);
        final double recentMedian = median(recentSpeeds, recentCount);

        final double[] recentDeviations = new double[recentCount];
        for (int i = 0; i < recentCount; i++) {
            recentDeviations[i] = Math.abs(recentSpeeds[i] - recentMedian);
        }
        Arrays.sort(recentDeviations);
        final double recentMad = Math.max(median(recentDeviations, recentCount) * 1.4826, Math.max(Math.abs(recentMedian) * 0.15, 1.0e-9));
        final double recentCeiling = recentMedian + recentMad * 4.0;

        // The start peak is the fastest sample within the first 12 s of the baseline; ties keep
        // the earliest.
        int startSearchCount = -1;
        double startSearchPeak = Double.NEGATIVE_INFINITY;
        for (int i = 0; i < baselineCount; i++) {
            final SpeedSample sample = segmentSpeeds.get(i);
            if (sample.elapsedMs > 12_000) {
                break;
            }
            if (sample.speedKmh > startSearchPeak) {
                startSearchCount = i;
                startSearchPeak = sample.speedKmh;
            }
        }
        if (startSearchCount < 0) {
            return segmentStart;
        }

        final double localReferenceSpeed = Math.max(Math.abs(recentMedian), 1.0e-9);
        // A start peak well above the recent level ends where three samples in a row are back below the ceiling
        if (!(startSearchPeak <= recentCeiling) && !(startSearchPeak <= localReferenceSpeed * 2.5)) {
            // The peak must exceed both the ceiling and 2.5 times the recent median. The result is
            // the first of three samples in a row at or below the ceiling: after a peak of 40 with
            // ceiling 16, speeds 30, 12, 11 and 10 return the row of the 12 sample.
            int justifiedCount = 0;
            for (int i = startSearchCount + 1; i < segmentSpeeds.size(); i++) {
                if (segmentSpeeds.get(i).speedKmh <= recentCeiling) {
                    justifiedCount++;
                    if (justifiedCount >= 3) {
                        return segmentSpeeds.get(i - 2).index;
                    }
                } else {
                    justifiedCount = 0;
                }
            }
        }
        return segmentStart;
    }

    /**
     * Returns the step distance of row index, replaced by a distance derived from field 3 only
     * when the step is an outlier against every reference. The distance is kept for the segment's
     * first point, a non-positive distance, a non-positive time delta, any non-finite value, or
     * fewer than 5 usable neighbours on both sides.
     */
    public static double smoothedSpeedAt(final List<TrackPoint> inputData, final int segmentStart, final int segmentEnd, final int index) {
        final double localSpeedKmh = inputData.get(index).distance;
        if (index <= segmentStart || localSpeedKmh <= 0.0) {
            return localSpeedKmh;
        }

        final long dtMs = inputData.get(index).timestamp - inputData.get(index - 1).timestamp;
        if (dtMs <= 0) {
            return localSpeedKmh;
        }

        final double distanceM = localSpeedKmh / (dtMs / 1000.0) * 3.6;
        final double cadence = Math.abs(Double.parseDouble(inputData.get(index).fields[3].trim()));
        if (!Double.isFinite(distanceM) || !Double.isFinite(cadence)) {
            return localSpeedKmh;
        }

        final long maxWindowMs = 20_000;
        final int maxSamplesPerSide = 20;
        final double[] previousRates = new double[maxSamplesPerSide];
        final double[] previousSpeeds = new double[maxSamplesPerSide];
        final double[] nextRates = new double[maxSamplesPerSide];
        final double[] nextSpeeds = new double[maxSamplesPerSide];
        int previousCount = 0;
        int nextCount = 0;

        final long centerTime = inputData.get(index).timestamp;

        // Look backward from the point.
        for (int i = index - 1; i > segmentStart; i--) {
            if (previousCount >= maxSamplesPerSide) {
                break;
            }
            if (centerTime - inputData.get(i).timestamp > maxWindowMs) {
                break;
            }

            final long neighborDtMs = inputData.get(i).timestamp - inputData.get(i - 1).timestamp;
            final double neighborSpeed = inputData.get(i).distance;
            if (neighborDtMs <= 0 || neighborSpeed < 0.0) {
                continue;
            }

            final double neighborDistanceM = neighborSpeed / (neighborDtMs / 1000.0) * 3.6;
            if (Double.isFinite(neighborDistanceM)) {
                previousRates[previousCount] = neighborDistanceM;
                previousSpeeds[previousCount] = neighborSpeed;
                previousCount++;
            }
        }

        // Look forward from the point.
        for (int i = index + 1; i <= segmentEnd; i++) {
            if (nextCount >= maxSamplesPerSide) {
                break;
            }
            if (inputData.get(i).timestamp - centerTime > maxWindowMs) {
                break;
            }

            final long neighborDtMs = inputData.get(i).timestamp - inputData.get(i - 1).timestamp;
            final double neighborSpeed = inputData.get(i).distance;
            if (neighborDtMs <= 0 || neighborSpeed < 0.0) {
                continue;
            }

            final double neighborDistanceM = neighborSpeed / (neighborDtMs / 1000.0) * 3.6;
            if (Double.isFinite(neighborDistanceM)) {
                nextRates[nextCount] = neighborDistanceM;
                nextSpeeds[nextCount] = neighborSpeed;
                nextCount++;
            }
        }

        // combineMedians sorts the collected prefixes in place and takes the larger median when
        // both sides have at least 5 values.
        final double referenceDistanceM = combineMedians(previousRates, previousCount, nextRates, nextCount);
        final double referenceSpeed = combineMedians(previousSpeeds, previousCount, nextSpeeds, nextCount);
        if (!Double.isFinite(referenceDistanceM) || !Double.isFinite(referenceSpeed)) {
            return localSpeedKmh;
        }

        final double cadenceReference = Math.max(cadence, 1.0e-9);
        final double referenceRate = Math.max(Math.abs(referenceDistanceM), 1.0e-9);
        final double referenceStep = Math.max(Math.abs(referenceSpeed), 1.0e-9);
        // Replace the step only when it is an outlier against every reference
        if (!(distanceM <= cadenceReference * 20.0) && !(distanceM <= referenceRate * 20.0) && !(localSpeedKmh <= referenceStep * 20.0)) {
            // The replacement is field 3 divided by 3.6 times the step seconds. Example: distance
            // 500 in 1000 ms has rate 1800, over 20 times a field-3 value of 36, a neighbour rate
            // of 36 and a neighbour distance of 10, so 36 / 3.6 × 1 = 10 is returned.
            return cadence / 3.6 * (dtMs / 1000.0);
        }

        return localSpeedKmh;
    }

    /**
     * Collects the toolbar's direct children that are TextViews whose text equals text as a
     * character sequence, in child order; nested views are not searched.
     */
    public static ArrayList getTextViewsWithText(MaterialToolbar toolbar, CharSequence text) {
        ArrayList views = new ArrayList<>();
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof TextView) {
                TextView textView = (TextView) child;
                if (TextUtils.equals(textView.getText(), text)) {
                    views.add(textView);
                }
            }
        }
        return views;
    }

    /**
     * Passes the exception to every platform exception handler, then to the current thread's
     * uncaught-exception handler. A handler that rethrows the same exception has it reported as
     * is; any other handler failure is wrapped in a RuntimeException with the original attached as
     * suppressed. The coroutine context is attached as a suppressed
     * DiagnosticCoroutineContextException before the final report, and failures while reporting
     * are swallowed.
     */
    public static final void handleCoroutineException(CoroutineContext context, Throwable exception) {
        for (CoroutineExceptionHandler handler : CoroutineExceptionHandlerImplKt.getPlatformExceptionHandlers()) {
            try {
                handler.handleException(context, exception);
            } catch (Throwable handlerException) {
                Throwable reported;
                if (exception == handlerException) {
                    reported = exception;
                } else {
                    reported = new RuntimeException("Exception while trying to handle coroutine exception", handlerException);
                    ExceptionsKt.addSuppressed(reported, exception);
                }
                Thread thread = Thread.currentThread();
                Thread.UncaughtExceptionHandler uncaughtExceptionHandler = thread.getUncaughtExceptionHandler();
                try {
                    uncaughtExceptionHandler.uncaughtException(thread, reported);
                } catch (Throwable ignored) {}
            }
        }
        try {
            ExceptionsKt.addSuppressed(exception, new DiagnosticCoroutineContextException(context));
        } catch (Throwable ignored) {}
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = thread.getUncaughtExceptionHandler();
        try {
            uncaughtExceptionHandler.uncaughtException(thread, exception);
        } catch (Throwable ignored) {}
    }

    /**
     * A point is stationary when its distance is exactly 0 and it is the first row or its fields 0
     * and 1 parse to the same numbers as the previous row's; Double.compare treats 0.0 and -0.0 as
     * different, and unparseable values throw NumberFormatException.
     */
    public static boolean isStationary(final int sampleIndex, final ArrayList<TrackPoint> inputData) {
        final TrackPoint sample = inputData.get(sampleIndex);
        final double distance = sample.distance;
        final String[] entry = sample.fields;
        if (distance != 0.0) {
            return false;
        }
        if (sampleIndex == 0) {
            return true;
        }

        final TrackPoint prev = inputData.get(sampleIndex - 1);
        final double startLatitude = Double.parseDouble(entry[0].trim());
        final double startLongitude = Double.parseDouble(entry[1].trim());
        final double endLatitude = Double.parseDouble(prev.fields[0].trim());
        final double endLongitude = Double.parseDouble(prev.fields[1].trim());
        return Double.compare(startLatitude, endLatitude) == 0 && Double.compare(startLongitude, endLongitude) == 0;
    }

    /**
     * True only when every bit of source is set in the event's source, so a source value with two
     * bits needs both.
     */
    public static boolean isFromSource(MotionEvent event, int source) {
        return (event.getSource() & source) == source;
    }

    /**
     * uid must own the package com.google.android.gms, and that package's info, fetched with flag
     * 64, must pass GoogleSignatureVerifier.zzb with false, or with true only when the app honors
     * debug certificates. A missing package is logged when debug logging is enabled for the tag
     * and gives false.
     */
    public static boolean isGooglePlayServicesUid(Context context, int uid) {
        if (isUidOwnedByPackage(uid, context, "com.google.android.gms")) {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo;
            try {
                packageInfo = packageManager.getPackageInfo("com.google.android.gms", 64);
            } catch (PackageManager.NameNotFoundException e) {
                if (Log.isLoggable("UidVerifier", 3)) {
                    Log.d("UidVerifier", "Package manager can't find google play services package, defaulting to false");
                }
                return false;
            }
            GoogleSignatureVerifier verifier = GoogleSignatureVerifier.getInstance(context);
            if (packageInfo != null) {
                if (!GoogleSignatureVerifier.zzb(packageInfo, false)) {
                    if (!GoogleSignatureVerifier.zzb(packageInfo, true)) {
                        return false;
                    }
                    if (!GooglePlayServicesUtilLight.honorsDebugCertificates(context.getApplicationContext())) {
                        Log.w("GoogleSignatureVerifier", "Test-keys aren't accepted on this build.");
                        return false;
                    }
                }
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Row sampleIndex starts after a gap when more than 60 s passed since the previous row or the
     * sectionId changed; row 0 never does. Timestamps 0 and 60000 are not a gap, 0 and 60001 are.
     */
    public static boolean isGap(final List<TrackPoint> inputData, final int sampleIndex) {
        if (sampleIndex <= 0) {
            return false;
        }

        final TrackPoint sample = inputData.get(sampleIndex);
        final TrackPoint prev = inputData.get(sampleIndex - 1);
        return sample.timestamp - prev.timestamp > 60_000 || sample.sectionId != prev.sectionId;
    }

    /**
     * Median of each sample prefix with at least 5 values, sorting those prefixes in place: with
     * both, the larger median; with one, that median; with neither, NaN. Example: 4 backward and 6
     * forward samples use only the forward median.
     */
    public static double combineMedians(final double[] firstSamples, final int firstCount, final double[] secondSamples, final int secondCount) {
        final boolean hasFirst = firstCount >= 5;
        final boolean hasSecond = secondCount >= 5;
        if (!hasFirst && !hasSecond) {
            return Double.NaN;
        }

        double firstMedian = Double.NaN;
        if (hasFirst) {
            Arrays.sort(firstSamples, 0, firstCount);
            firstMedian = median(firstSamples, firstCount);
        }

        double secondMedian = Double.NaN;
        if (hasSecond) {
            Arrays.sort(secondSamples, 0, secondCount);
            secondMedian = median(secondSamples, secondCount);
        }

        if (hasFirst && hasSecond) {
            return Math.max(firstMedian, secondMedian);
        }
        return hasFirst ? firstMedian : secondMedian;
    }

    /**
     * Instance members left to subclasses; none of the static methods in this class call them.
     */
    public abstract void setEnabled(boolean enabled);

    public abstract void setActive(boolean active);

    public abstract void setValue(Object target, float value);

    public abstract float getValue(Object target);

    public abstract boolean isAvailable();

    /**
     * Casting to the type variable T is unchecked and erased, so any Throwable, checked or not, is
     * thrown without the caller needing a throws clause.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
