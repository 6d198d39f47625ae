/*
 * Static one-line helpers that forward to Android framework APIs for fonts, text shaping, content
 * info builders, window rounded corners and job builders. Each helper only makes the framework
 * call and adds no state or checks of its own. shapeSpaceGlyphs and getGlyphsFont can be chained
 * to find the font the paint actually uses for a space.
 */
package unnamed;

import android.app.job.JobInfo;
import android.content.ClipData;
import android.graphics.Paint;
import android.graphics.fonts.Font;
import android.graphics.text.PositionedGlyphs;
import android.graphics.text.TextRunShaper;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.RoundedCorner;
import android.view.WindowInsets;

public abstract class ApiHelpers
{
	public static Font.Builder createFontBuilder(Font font)
	{
		return new Font.Builder(font);
	}

	public static Font getGlyphsFont(PositionedGlyphs glyphs)
    {
		// Takes the font of glyph 0, so the glyphs must hold at least one glyph. A run shaped by
		// shapeSpaceGlyphs has one.
		return glyphs.getFont(0);
	}

	public static PositionedGlyphs shapeSpaceGlyphs(Paint textPaint)
    {
		// Shapes only the single space: start 0, count 1, a context of the same one character,
		// origin (0, 0) and left-to-right direction.
		return TextRunShaper.shapeTextRun(" ", 0, 1, 0, 1, 0, 0, false, textPaint);
	}

	public static ContentInfo.Builder createContentInfoBuilder(ClipData clip, int source)
    {
		return new ContentInfo.Builder(clip, source);
	}

	public static RoundedCorner getTopLeftRoundedCorner(WindowInsets insets)
    {
		// The platform returns null when the display has no rounded corner at this position, so
		// callers must handle null.
		return insets.getRoundedCorner(RoundedCorner.POSITION_TOP_LEFT);
	}

	public static void setExpeditedJob(JobInfo.Builder job)
    {
		// The job is marked expedited, which asks the scheduler to run it as soon as possible.
		job.setExpedited(true);
	}

	public static void setContentFlags(ContentInfo.Builder contentInfoBuilder, int flags)
    {
		contentInfoBuilder.setFlags(flags);
	}

	public static void setContentLinkUri(ContentInfo.Builder contentInfoBuilder, Uri uri)
    {
		contentInfoBuilder.setLinkUri(uri);
	}

	public static void setContentExtras(ContentInfo.Builder contentInfoBuilder, Bundle extras)
    {
		contentInfoBuilder.setExtras(extras);
	}

	public static RoundedCorner getTopRightRoundedCorner(WindowInsets insets)
    {
		// As with the top-left corner, the result may be null.
		return insets.getRoundedCorner(RoundedCorner.POSITION_TOP_RIGHT);
	}
}
