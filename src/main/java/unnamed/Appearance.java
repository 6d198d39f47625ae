package unnamed;

/**
 * Viewing conditions derived from the white point and the background luminance.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public final class Appearance {

  // Shared instance built once from the ContentUtils white point and background luminance.
  public static final Appearance DEFAULT = new Appearance();

  /** Background luminance relative to the white point's luminance. */
  public final float n;

  /** Achromatic response of the white point. */
  public final float achromatic;

  /** Background induction factor, 0.725 / n^0.2. */
  public final float brightnessFactor;

  /** Same value as the brightness factor. */
  public final float chromaFactor;

  public final float impact;

  public final float adaptation;

  /**
   * RGB adaptation gain.
   */
  public final float[] rgbGain;

  /**
   * Luminance adaptation factor computed from the adapting luminance.
   */
  public final float adaptingLuminance;

  /**
   * Fourth root of the luminance adaptation factor.
   */
  public final float nRoot;

  /**
   * sqrt(n) + 1.48.
   */
  public final float nbb;

  private Appearance() {
    n = ContentUtils.backgroundLuminance() / ContentUtils.whitePoint[1];
    // Background luminance 50 gives about 31.83.
    float adaptingLuminance = (float) (ContentUtils.backgroundLuminance() * 63.66197723675813 / 100.0);
    float[] whitePoint = ContentUtils.whitePoint;
    float[][] matrix = ContentUtils.rgbMatrix;

    // transform the white point by the conversion matrix
    float[] rgbWhite = new float[] {
        matrix[0][0] * whitePoint[0] + matrix[0][1] * whitePoint[1] + matrix[0][2] * whitePoint[2],
        matrix[1][0] * whitePoint[0] + matrix[1][1] * whitePoint[1] + matrix[1][2] * whitePoint[2],
        matrix[2][0] * whitePoint[0] + matrix[2][1] * whitePoint[1] + matrix[2][2] * whitePoint[2]};

    // determine the degree of adaptation under our surround
    float d = (1.0f - (float) Math.exp((-adaptingLuminance - 42.0f) / 92.0f) * 0.2777778f) * 1.0f;

    // clamp the value to [0, 1]
    if (d > 1.0) {
      d = 1.0f;
    } else if (d < 0.0) {
      d = 0.0f;
    }

    // apply the degree of adaptation to the reference white to get the RGB gain values
    float rgbGainR = ((100.0f / rgbWhite[0]) * d) + 1.0f - d;
    float rgbGainG = ((100.0f / rgbWhite[1]) * d) + 1.0f - d;
    float rgbGainB = ((100.0f / rgbWhite[2]) * d) + 1.0f - d;
    float[] rgbGain = new float[] {rgbGainR, rgbGainG, rgbGainB};

    // Luminance 31.83 gives k of about 0.00624, so k4 is nearly 0 and the cube-root term
    // dominates.
    float k = (1.0f / ((5.0f * adaptingLuminance) + 1.0f));
    float k4 = k * k * k * k;
    float k4F = 1.0f - k4;
    // The adaptingLuminance field stores this derived factor, not the raw luminance computed
    // above.
    float adaptingLuminanceShouldBe = (k4 * adaptingLuminance)
            + (0.1f * k4F * k4F * (float) Math.cbrt(5.0d * adaptingLuminance));

    float relativeLuminance = ContentUtils.backgroundLuminance() / ContentUtils.whitePoint[1];
    // This local value feeds brightnessFactor and chromaFactor. The nbb field is computed
    // separately, as sqrt(n) + 1.48.
    float nbb = (0.725f / (float) Math.pow(relativeLuminance, 0.2d));
    float[] lms_2 = new float[3];
    // Responses are compressed with exponent 0.42 before the hyperbolic step.
    lms_2[0] = (float) Math.pow(((adaptingLuminanceShouldBe * rgbGain[0] * rgbWhite[0]) / 100.0), 0.42);
    lms_2[1] = (float) Math.pow(((adaptingLuminanceShouldBe * rgbGain[1] * rgbWhite[1]) / 100.0), 0.42);
    lms_2[2] = (float) Math.pow(((adaptingLuminanceShouldBe * rgbGain[2] * rgbWhite[2]) / 100.0), 0.42);

    float[] adaptionResponseFactors = new float[3];
    // 400x / (x + 27.13) stays below 400 for any non-negative x.
    adaptionResponseFactors[0] = 400.0f * lms_2[0] / (lms_2[0] + 27.13f);
    adaptionResponseFactors[1] = 400.0f * lms_2[1] / (lms_2[1] + 27.13f);
    adaptionResponseFactors[2] = 400.0f * lms_2[2] / (lms_2[2] + 27.13f);

    // Weights the three responses 2 : 1 : 0.05 before scaling.
    float achromatic = ((2.0f * adaptionResponseFactors[0]) + adaptionResponseFactors[1]
            + (0.05f * adaptionResponseFactors[2])) * nbb;
    this.achromatic = achromatic;
    this.brightnessFactor = nbb;
    this.chromaFactor = nbb;
    this.impact = 0.69f;
    this.adaptation = 1.0f;
    this.rgbGain = rgbGain;
    this.adaptingLuminance = adaptingLuminanceShouldBe;
    this.nRoot = (float) Math.pow(adaptingLuminanceShouldBe, 0.25d);
    this.nbb = (float) Math.sqrt(relativeLuminance) + 1.48f;
  }

  // Values are stored unchecked. The rgbGain array is kept by reference, so later changes to the
  // caller's array show through.
  public Appearance(
    float n,
    float achromatic,
    float brightnessFactor,
    float chromaFactor,
    float impact,
    float adaptation,
    float[] rgbGain,
    float adaptingLuminance,
    float nRoot,
    float nbb) {
   this.n = n;
   this.achromatic = achromatic;
   this.brightnessFactor = brightnessFactor;
   this.chromaFactor = chromaFactor;
   this.impact = impact;
   this.adaptation = adaptation;
   this.rgbGain = rgbGain;
   this.adaptingLuminance = adaptingLuminance;
   this.nRoot = nRoot;
   this.nbb = nbb;
   }
}
