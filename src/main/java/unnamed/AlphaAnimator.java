/*
 * Computes an alpha for a given time. Before startTime it is 0. It then rises over fadeInDuration
 * to 0.5, and after fadeOutStartTime it moves over fadeOutDuration from 1 minus fadeOutAlpha up to
 * 1.
 */
package unnamed;

public final class AlphaAnimator
{
	public float fromAlpha;
	public float toAlpha;
	public long startTime;
	public long lastUpdateTime;
	public int fadeInDuration;
	public int fadeOutDuration;
	public long fadeOutStartTime;
	public float fadeOutAlpha;
	public int loopCount;

	public final float alphaAt(long homeScreenTimeMillis)
    {
        long startTime = this.startTime;
        if (homeScreenTimeMillis < startTime)
        {
            return 0f;
        }
        long fadeOutStartTime = this.fadeOutStartTime;
        float alpha;
        // A negative fadeOutStartTime keeps the fade-in curve at every time from startTime on.
        if (fadeOutStartTime < 0 || homeScreenTimeMillis < fadeOutStartTime)
        {
            // Example: startTime 1000, fadeInDuration 400 and time 1200 clamp to 0.5 and return
            // 0.25. From time 1400 on the result stays at 0.5.
            alpha = androidx.core.math.MathUtils.clamp((float)(homeScreenTimeMillis - startTime) / fadeInDuration, 0F, 1F);
            return 0.5f * alpha;
        }
        else
        {
            alpha = androidx.core.math.MathUtils.clamp((float)(homeScreenTimeMillis - fadeOutStartTime) / fadeOutDuration, 0F, 1F);
            float fadeOutAlpha = this.fadeOutAlpha;
            // Example: fadeOutAlpha 0.4 gives 0.6 at fadeOutStartTime, rising to 1.0 once
            // fadeOutDuration has passed.
            return (1f - fadeOutAlpha) + (alpha * fadeOutAlpha);
        }
    }
}
